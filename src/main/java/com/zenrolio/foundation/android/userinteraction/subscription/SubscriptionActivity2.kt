/*
 * Hosts the subscription screen. It lazily loads a SubscriptionConfig2 through ConfigExtraLoader
 * under the key KEY_CONFIG, then applies the config's theme, night mode and edge-to-edge bar style
 * before the base class creates itself. Only on first creation does it post an opened event with
 * the placement and add a SubscriptionFragment that holds the config. Finishing posts a closed
 * event and then a finished event, and activity results are forwarded to whatever fragment sits in
 * the container.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import base.BaseActivity
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import zenvetec.mobile.magnifier.R
import subscriptionevents.SubscriptionEventBus
import subscriptionflow.ConfigExtraLoader
import subscriptionflow.SubscriptionClosedEvent
import subscriptionflow.SubscriptionFinishedEvent
import subscriptionflow.SubscriptionFragment
import subscriptionflow.SubscriptionOpenedEvent

class SubscriptionActivity2 : BaseActivity(R.layout.activity_subscription2) {
    /**
     * The config is first read in onCreate, before super.onCreate, so loading happens at that
     * point.
     */
    private val config: SubscriptionConfig2 by lazy(ConfigExtraLoader(this, "KEY_CONFIG"))

    /**
     * Both events are posted in this fixed order, closed before finished, ahead of the real
     * finish.
     */
    override fun finish() {
        SubscriptionEventBus.post(SubscriptionClosedEvent)
        SubscriptionEventBus.post(SubscriptionFinishedEvent)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the container is empty the lookup returns null and the result goes only to the base
        // class.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode follows the config: 2 for dark, 1 for light
        delegate.localNightMode = if (config.isDarkTheme) 2 else 1
        // Theme and bar styling come before super.onCreate so the base class creates the screen
        // with them already applied.
        setTheme(config.theme)
        // The dark style takes a transparent scrim. The light style takes a transparent scrim plus
        // black as its dark-mode scrim. The same style is passed for both the status bar and the
        // navigation bar.
        val style = if (config.isDarkTheme) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.BLACK
            )
        }
        enableEdgeToEdge(style, style)
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment. Skipping this block
        // then avoids adding a second fragment and posting a second opened event.
        if (savedInstanceState == null) {
            SubscriptionEventBus.post(SubscriptionOpenedEvent(config.placement))
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = SubscriptionFragment()
            // The config is written into the fragment's first delegated property before the
            // commit, so the fragment already holds it when it is created.
            fragment.configProperty.setValue(fragment, SubscriptionFragment.delegatedProperties[0], config)
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
        }
    }

    companion object
}
