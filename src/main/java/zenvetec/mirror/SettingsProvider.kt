package zenvetec.mirror

import zenvetec.mirror.utils.AppSettings

/** Hands the legacy screens the app's settings. */
object SettingsProvider {
    @JvmStatic
    fun getSettings(): AppSettings = AppSettings()

    fun provide(): AppSettings = getSettings()
}
