package config

/** A set of configuration values, by key. */
class Configuration(val values: Map<String, String>)
