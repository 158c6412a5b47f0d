/*
 * Coordinates launching a consent screen and delivering its result to the caller.
 * startConsentActivity picks an activity class from the requested orientation. It packs theme,
 * closeability, current consent status and app info into the intent. When a callback is given, it
 * queues the callback with the caller's lifecycle. dispatchConsent later hands the result to each
 * queued callback once its lifecycle resumes, then empties the queue. An entry whose owner is
 * destroyed first is dropped.
 */
package com.zenrolio.foundation.android.userconsent

import analytics.AnalyticsEvent
import analytics.EventParam
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.ads.consent.ConsentInformation
import logging.Logging
import zenvetec.mobile.magnifier.R
import services.AppServices
import java.util.Arrays
import java.util.Collections

class Consent {
    /**
     * The status is read on every launch, so each intent carries the status as it was at that
     * moment.
     */
    private val statusReader = ConsentStatusReader()
    /**
     * Callbacks awaiting a result. startConsentActivity adds to this list, and dispatchConsent or
     * an owner's destroy removes from it.
     */
    private val pendingConsents = ArrayList<PendingConsent>()

    /**
     * A fixed, read-only list, so callers cannot add or remove vendors.
     */
    val vendors: List<Vendor> = Collections.unmodifiableList(
        Arrays.asList(
            consentvendors.AlphaVendor(),
            consentvendors.DeltaVendor(),
            consentvendors.BetaVendor(),
            consentvendors.EtaVendor(),
            consentvendors.EpsilonVendor(),
            consentvendors.ThetaVendor(),
            consentvendors.IotaVendor(),
            consentvendors.KappaVendor(),
            consentvendors.LambdaVendor(),
            consentvendors.MuVendor(),
            consentvendors.NuVendor(),
            consentvendors.XiVendor(),
            consentvendors.OmicronVendor()
        )
    )

    val extraVendors: List<Vendor> = Collections.unmodifiableList(
        Arrays.asList(
            consentvendors.ZetaVendor(),
            consentvendors.GammaVendor()
        )
    )

    private class PendingConsent(
        val lifecycle: Lifecycle,
        val callback: ConsentResultListener
    )

    /**
     * Delivery waits until each lifecycle resumes, so a result is not handed over while the caller
     * sits behind the consent screen. If a lifecycle is already resumed, adding the observer
     * replays onResume at once.
     */
    fun dispatchConsent(hasConsent: Boolean) {
        pendingConsents.forEach {
            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {}
                override fun onStart(owner: LifecycleOwner) {}
                override fun onResume(owner: LifecycleOwner) {
                    it.callback.onConsentResult(hasConsent)
                    // Removing itself makes delivery one-shot even if the owner resumes again
                    // later.
                    it.lifecycle.removeObserver(this)
                }

                override fun onPause(owner: LifecycleOwner) {}

                override fun onStop(owner: LifecycleOwner) {}

                override fun onDestroy(owner: LifecycleOwner) {}
            })
        }
        // Clearing after wiring the observers means a later dispatch does not reach these
        // callbacks a second time.
        pendingConsents.clear()
    }

    fun startConsentActivity(
        activity: Activity,
        appInfo: ConsentAppInfo,
        closeable: Boolean,
        darkTheme: Boolean,
        style: Int,
        orientation: Int,
        callback: ConsentResultListener?,
    ) {
        // A destroyed activity starts nothing and registers no callback.
        if (!activity.isDestroyed) {
            if (callback != null) {
                // A callback needs a lifecycle to wait on, so a callback with a non-lifecycle
                // activity throws. Without a callback, any activity is accepted.
                if (activity !is LifecycleOwner) {
                    throw IllegalStateException("Activity should be lifecycle owner")
                }
                val lifecycle = activity.lifecycle
                val pendingConsent = PendingConsent(lifecycle, callback)

                pendingConsents.add(pendingConsent)

                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {}
                    override fun onStart(owner: LifecycleOwner) {}

                    override fun onResume(owner: LifecycleOwner) {}

                    override fun onPause(owner: LifecycleOwner) {}

                    override fun onStop(owner: LifecycleOwner) {}

                    // Drops the entry if the owner dies before a result is dispatched, so the
                    // callback is not kept afterwards.
                    override fun onDestroy(owner: LifecycleOwner) {
                        pendingConsents.remove(pendingConsent)
                    }
                })
            }

            val consentStatus = statusReader.read()

            // For example, SCREEN_ORIENTATION_SENSOR_LANDSCAPE selects ConsentLandscapeActivity,
            // while the -1 passed by showConsentDialog falls through to ConsentActivity.
            val intentClass = when(orientation){
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                    ConsentPortraitActivity::class.java
                }
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                    ConsentLandscapeActivity::class.java
                }
                else -> {
                    ConsentActivity::class.java
                }
            }

            val intent = Intent(activity, intentClass).apply {
                putExtra("KEY_DARK_THEME", darkTheme)
                putExtra("KEY_IS_CLOSEABLE", closeable)
                putExtra("KEY_CONSENT_STATUS", consentStatus.status)
                putExtra("KEY_APP_INFO", appInfo)
                putExtra("KEY_THEME", style)
            }

            activity.startActivity(intent)
        }
    }

    companion object {
        /**
         * pendingConsents lives on each instance, so dispatchConsent reaches only callbacks
         * registered through the same object.
         */
        val instance = Consent()
        val logger = Logging.getLogger("Consent")

        fun requestConsentUpdate(
            activity: AppCompatActivity,
            appInfo: ConsentAppInfo,
            callback: ConsentRequestCallback
        ) {
            // The update request carries only the app's single publisher id.
            val publisherIds = arrayOf(appInfo.publisherId)
            val consentInformation = ConsentInformation.getInstance(activity)
            
            // The event is logged before the request is issued, so it is recorded whatever the
            // request's outcome.
            AppServices.getInstance().getAnalytics().logEvent(AnalyticsEvent("ConsentRequest"))
            consentInformation.requestConsentInfoUpdate(
                publisherIds,
                ConsentInfoUpdateHandler(
                    callback,
                    consentInformation
                )
            )
        }
    }

    /**
     * Opens a closeable, light-themed consent screen with no callback, so nothing is queued for
     * dispatchConsent.
     */
    fun showConsentDialog(activity: FragmentActivity, appInfo: ConsentAppInfo) {
        AppServices.getInstance().getAnalytics().logEvent(AnalyticsEvent("ConsentDialogShow", EventParam("placement", "menu")))
        startConsentActivity(
            activity, appInfo, true,
            false, R.style.Theme_ConsentActivity, -1, null)
    }
}
