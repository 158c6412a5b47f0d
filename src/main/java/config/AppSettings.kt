package config

import android.content.Context

import prefs.BaseSettings

/** The app's settings, in the "app_settings" preferences file. */
class AppSettings(context: Context) : BaseSettings(context, "app_settings") {
    companion object {
        /** Set at process start by [AppSettingsInitializer]. */
        @JvmStatic
        lateinit var instance: AppSettings
    }
}
