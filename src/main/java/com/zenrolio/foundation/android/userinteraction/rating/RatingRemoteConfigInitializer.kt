/*
 * Builds a RemoteConfigLoader over a ConfigurationRepository when App Startup runs this
 * initializer, gives it a ten-second fetch timeout and a RatingRemoteConfigListener, then starts
 * loading.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Context

import androidx.startup.Initializer

import com.applovin.exoplayer2.e.i.RatingRemoteConfigListener

import configloader.RemoteConfigLoader

import kotlin.time.Duration.Companion.seconds

import remoteconfig.ConfigurationRepository

class RatingRemoteConfigInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val loader = RemoteConfigLoader(ConfigurationRepository(context = context))
        loader.fetchTimeout = 10.seconds
        loader.listener = RatingRemoteConfigListener(28)
        loader.load()
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
