package com.zenrolio.foundation.advertising.provider.content

import com.zenrolio.foundation.advertising.provider.InterstitialAds

/** The shown ad that an interstitial's callbacks are about (the legacy camera screen's name for it). */
typealias AdInfo = InterstitialAds.AdInfo
