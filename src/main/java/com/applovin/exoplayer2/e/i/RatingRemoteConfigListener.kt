package com.applovin.exoplayer2.e.i

import android.util.Log
import configloader.RemoteConfigLoader
import remoteconfig.ConfigurationRepository

/**
 * A merged dispatcher (lost); only branch 28, RatingRemoteConfigInitializer's remote config
 * listener, is named by a caller. Its body is lost: it logs that the rating remote config loaded.
 */
class RatingRemoteConfigListener(private val index: Int) : RemoteConfigLoader.Listener {
    override fun onLoaded(repository: ConfigurationRepository) {
        when (index) {
            28 -> Log.i("RemoteConfig", "Rating remote config loaded")
        }
    }
}
