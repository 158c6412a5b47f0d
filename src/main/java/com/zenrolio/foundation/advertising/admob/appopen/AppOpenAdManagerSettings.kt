/*
 * Persists how many app-open ads have been shown: notifyAppOpenShown reads the stored integer, 0
 * if absent, and writes it back plus one.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import unnamed.DefaultKeyValueStore

class AppOpenAdManagerSettings {
    private val settings = DefaultKeyValueStore()

    val countOfAppOpenShown: Int
        get() = settings.getInt(SETTING_COUNT_OF_APP_OPEN_SHOWN, 0)

    fun notifyAppOpenShown() {
        val oldValue = countOfAppOpenShown
        settings.setInt(SETTING_COUNT_OF_APP_OPEN_SHOWN, oldValue + 1)
    }

    companion object {
        private const val SETTING_COUNT_OF_APP_OPEN_SHOWN = "app_open_shown_count"
    }
}
