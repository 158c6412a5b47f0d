package config

import unnamed.KeyValueStore

/** The camera screen's saved choices (filter, torch), in the app settings. */
class AppConfig(val settings: KeyValueStore = AppSettings.instance.storage) {
    fun isFlashEnabled(): Boolean = settings.getBoolean("lightOn", false)
}
