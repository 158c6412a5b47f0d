package config

import android.content.Context

import androidx.startup.Initializer

/** Creates [AppSettings.instance] at process start (androidx.startup, declared in the manifest). */
class AppSettingsInitializer : Initializer<AppSettings> {
    override fun create(context: Context): AppSettings =
        AppSettings(context.applicationContext).also { AppSettings.instance = it }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
