package unnamed

/**
 * A flag under [key] that opts this install out of the rating prompt once set (such as after a
 * recorded exception).
 */
class OptOutSetting(val key: String)
