package com.zenrolio.foundation.android

import android.content.Intent

/**
 * The checks that let the networks' SDKs start their own activities (lost name, written from the
 * provider initializers): a launch passes when a filter takes its intent.
 */
class ActivityLaunchFilters private constructor() {
    private val filters = mutableListOf<(Intent) -> Boolean>()

    fun add(filter: (Intent) -> Boolean) {
        filters += filter
    }

    fun isAllowed(intent: Intent): Boolean = filters.any { it(intent) }

    companion object {
        private val instance = ActivityLaunchFilters()

        @JvmStatic
        fun get(): ActivityLaunchFilters = instance
    }
}

/** Another version's name of ActivityLaunchFilters (lost name): addFilter adds to the same filters. */
object AdActivityFilter {
    @JvmStatic
    fun getInstance(): AdActivityFilter = this

    fun addFilter(filter: (Intent) -> Boolean) = ActivityLaunchFilters.get().add(filter)
}
