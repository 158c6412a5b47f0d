/*
 * Holds one shared listener list and passes each revenue event to every registered listener, in
 * the order they were added.
 */
package com.zenrolio.foundation.advertising.admob

internal object RevenueAdsObserver {
    private val revenueEventListeners: MutableList<OnAdsRevenueEventListener> = mutableListOf()

    fun addRevenueEventListener(statusUpdater: OnAdsRevenueEventListener) {
        // Duplicates are kept, so a listener added twice is called twice per event.
        revenueEventListeners.add(statusUpdater)
    }

    fun onRevenueEvent(revenueData: AdsRevenueData) {
        revenueEventListeners.forEach {
            it.onRevenueEvent(revenueData)
        }
    }

    fun removeRevenueEventListener(statusUpdater: OnAdsRevenueEventListener) {
        // Removes only the first matching entry, leaving any duplicates registered.
        revenueEventListeners.remove(statusUpdater)
    }
}
