package app.common.core.platform

import android.content.Context
import android.content.SharedPreferences
import unnamed.BaseApplication

/**
 * The app's settings of another version (lost name, written from GooglePlayInAppPurchaseBehavior):
 * the application's default shared preferences, the file that DefaultKeyValueStore reads.
 */
object SettingsProvider {
    @JvmStatic
    fun settings(): SharedPreferences = BaseApplication.getInstance().let {
        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
