package com.zenrolio.foundation.advertising.admob.appopen

import prefs.PreferenceStore

class AppOpenAdManagerSettings {
    private val settings = PreferenceStore()

    val countOfAppOpenShown: Int
        get() = settings.getInt(0, SETTING_COUNT_OF_APP_OPEN_SHOWN)

    /**
     * The count is persisted, read and then written back. It starts from 0 when no value is
     * stored.
     */
    fun notifyAppOpenShown() {
        val oldValue = countOfAppOpenShown
        settings.setInt(oldValue + 1, SETTING_COUNT_OF_APP_OPEN_SHOWN)
    }

    companion object {
        private const val SETTING_COUNT_OF_APP_OPEN_SHOWN = "app_open_shown_count"
    }
}
