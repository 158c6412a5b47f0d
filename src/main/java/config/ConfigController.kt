package config

/** Holds the configuration in force; applyConfiguration replaces it. */
class ConfigController {
    var configuration: Configuration? = null
        private set

    fun applyConfiguration(configuration: Configuration) {
        this.configuration = configuration
    }
}
