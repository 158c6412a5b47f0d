package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote config's values, as text by key, at the moment it is taken (lost name, written from
 * RemoteConfigFetchHandler, which takes one after a fetch and logs it).
 */
class RemoteConfigSnapshot(remoteConfig: FirebaseRemoteConfig) {
    val values: Map<String, String> = remoteConfig.all.mapValues { it.value.asString() }

    override fun toString(): String = values.toString()
}
