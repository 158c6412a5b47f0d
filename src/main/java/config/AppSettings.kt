package config

import prefs.BaseSettings

/** The app's settings. */
class AppSettings : BaseSettings() {
    companion object {
        /** The settings of the running application. */
        @JvmStatic
        val instance: AppSettings
            get() = AppSettings()
    }
}
