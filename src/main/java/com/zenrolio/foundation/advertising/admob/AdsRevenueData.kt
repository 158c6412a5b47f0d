package com.zenrolio.foundation.advertising.admob

/** One ad revenue event that RevenueAdsObserver hands on (lost name; no caller reads a member). */
class AdsRevenueData
