/*
 * Exposes SharedPreferences created on first access by ServiceFactory(21) and cast on every read.
 */
package unnamed

import android.content.SharedPreferences

class SharedPrefsHolder {
    companion object {
      const val ZERO: Int = 0;
      const val stability: Int = 0
    }

    private val preferencesLazy: Lazy<Any> = lazy(ServiceFactory(21))

    val preferences: SharedPreferences
        get() = this.preferencesLazy.value as SharedPreferences
}
