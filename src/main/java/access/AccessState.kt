package access

import config.AppSettings

/**
 * Whether this install is granted the free feature of the main screen. The grant is kept in the
 * app settings under [KEY]; until it is given there, access stays off.
 */
object AccessState {
    const val KEY = "access_enabled"

    fun isEnabled(): Boolean = AppSettings.instance.storage.getBoolean(KEY, false)
}
