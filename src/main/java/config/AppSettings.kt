package config

import prefs.BaseSettings

import unnamed.BaseApplication

/** The app's settings, in the "app_settings" preferences file. */
class AppSettings : BaseSettings(BaseApplication.getInstance(), "app_settings") {
    companion object {
        /** The settings of the running application. */
        @JvmStatic
        val instance: AppSettings
            get() = AppSettings()
    }
}
