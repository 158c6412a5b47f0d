package com.zenrolio.foundation.advertising.admob

/** Hears each ad revenue event (lost name, written from RevenueAdsObserver). */
interface OnAdsRevenueEventListener {
    fun onRevenueEvent(revenueData: AdsRevenueData)
}
