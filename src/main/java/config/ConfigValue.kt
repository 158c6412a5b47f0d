package config

/** One configuration value handed to a [listeners.ConfigListener]. */
class ConfigValue(val key: String, val value: String?)
