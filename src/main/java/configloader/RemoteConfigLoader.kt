/*
 * Loads Firebase Remote Config into the repository's data source and then notifies a single
 * listener. load first sets a fetch timeout if one is given. fetchAndActivate's success callback
 * then runs the fetch handler and calls the listener unless cancelled is set.
 */
package configloader

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.time.Duration
import remoteconfig.ConfigurationRepository
import unnamed.RemoteConfigFetchHandler
import unnamed.RemoteConfigManager

/**
 * Fetches and activates the Firebase remote config into [repository], then tells [listener]
 * (lost name, written from RatingRemoteConfigInitializer: fetchTimeout, listener, load()).
 */
class RemoteConfigLoader(private val repository: ConfigurationRepository) : RemoteConfigManager() {
    var fetchTimeout: Duration = Duration.INFINITE

    var listener: Listener? = null

    fun interface Listener {
        fun onLoaded(repository: ConfigurationRepository)
    }

    fun load() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The infinite default leaves Firebase's own fetch timeout untouched. A finite timeout is
        // cut to whole seconds, so 1.5 s becomes 1 and anything below a second becomes 0.
        if (fetchTimeout.isFinite()) {
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(fetchTimeout.inWholeSeconds).build()
            )
        }
        val handler = RemoteConfigFetchHandler(remoteConfig, this, repository.dataSource)
        // Only success is handled: after a failed fetch, neither the handler nor the listener
        // runs.
        remoteConfig.fetchAndActivate().addOnSuccessListener { activated ->
            handler.invoke(activated)
            if (!cancelled) listener?.onLoaded(repository)
        }
    }
}
