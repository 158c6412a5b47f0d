package unnamed

import android.content.SharedPreferences

class SharedPrefsHolder {
    companion object {
      const val ZERO: Int = 0;
    }

    // ServiceFactory(21)'s branch, in place of the call until the ServiceFactory dispatcher is built.
    private val preferencesLazy: Lazy<Any> =
        lazy { BaseApplication.getInstance().getSharedPreferences("promo_preferences", 0) }

    /**
     * Each read casts the lazy value; a non-SharedPreferences value throws ClassCastException.
     */
    val preferences: SharedPreferences
        get() = this.preferencesLazy.value as SharedPreferences
}
