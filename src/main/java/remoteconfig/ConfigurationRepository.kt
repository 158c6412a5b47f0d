package remoteconfig

import android.content.Context
import unnamed.RemoteConfigDataSource

/**
 * Keeps the remote config values the app has received, in the preferences file "remote_config"
 * (lost name, written from RatingRemoteConfigInitializer's `ConfigurationRepository(context = context)`).
 */
class ConfigurationRepository(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    /** Published snapshots are stored. */
    val dataSource = RemoteConfigDataSource { snapshot ->
        val editor = preferences.edit()
        snapshot.values.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }
}
