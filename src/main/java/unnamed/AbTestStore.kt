package unnamed

/**
 * Where A/B test assignments are kept, by key (AbTestPreferences keeps them in SharedPreferences).
 * Written from AbTestPreferences' overrides; no first-commit file declares it.
 */
interface AbTestStore {
    fun getBoolean(key: String): Boolean

    fun getString(key: String): String?

    fun putBoolean(key: String, value: Boolean)

    fun putString(key: String, value: String?)
}
