package listeners

import config.ConfigValue

/** Told of each configuration value as it arrives. */
fun interface ConfigListener {
    fun onConfig(value: ConfigValue)
}
