/*
 * Checks the main screen's start-up consent round. A "consent_required" flag in shared preferences
 * decides whether consent is required; the test starts MainActivity, then inspects the shown
 * dialogs titled "Consent". The before-hook clears the static consent and ad-initializer flags, so
 * each test begins as a fresh process would. The banner test answers the form and checks that the
 * banner's ad view appears only afterwards; the attribution test reads the logged start event and
 * a second init attempt.
 */
package consent

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import unnamed.AdsInitializer
import unnamed.AppAppsFlyerConfig
import unnamed.AppsFlyerInitializer
import unnamed.BannerView
import unnamed.ConsentFlowManager
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/**
 * Consent (48): the main screen's start asks the UMP stand-in and shows the consent form only where consent is required;
 * the banner loads once the round ends. Attribution (53): AppsFlyer starts once consent resolves.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {

    @Before
    fun freshProcess() {
        // These statics survive between tests in one JVM; left set, a later test would find
        // consent already shown and ads already started.
        ConsentFlowManager.sConsentShown = false
        AdsInitializer.initialized = false
        AdsInitializer.started.value = false
    }

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    private fun startMainScreen(consentRequired: Boolean): MainActivity {
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE)
            .edit().putBoolean("consent_required", consentRequired).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Only dialogs still showing are counted, so a form dismissed earlier does not count.
     */
    private fun consentForms() = ShadowDialog.getShownDialogs()
        .filter { it.isShowing && it is AlertDialog && shadowOf(it).title == "Consent" }

    @Test
    fun consentRequiredShowsTheConsentFormOnStart() {
        startMainScreen(consentRequired = true)
        assertEquals(1, consentForms().size)
    }

    @Test
    fun consentNotRequiredShowsNoForm() {
        startMainScreen(consentRequired = false)
        assertTrue(consentForms().isEmpty())
    }

    @Test
    fun theBannerLoadsOnlyOnceTheConsentFormIsAnswered() {
        val banner = startMainScreen(consentRequired = true).findViewById<ViewGroup>(R.id.ads_container)!!.getChildAt(0) as BannerView
        // While the form is unanswered, the banner has no ad view yet.
        assertNull(banner.adView)

        (consentForms().single() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling after the click runs the consent result and the banner load that follows from it.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(banner.adView)
    }

    @Test
    fun attributionStartsOnceConsentResolves() {
        startMainScreen(consentRequired = false)

        // Events are logged under the app's package tag; the AppsFlyer start event must carry the
        // resolved "identified" result.
        val events = ShadowLog.getLogsForTag("zenvetec.mobile.magnifier").map { it.msg }
        assertTrue(events.any { it.startsWith("Event: AppsFlyerStartupResolve {result=identified, status=privacy_dialog") })
        // A second init has to fail with "already initialized", which shows the first init really
        // ran during start-up.
        val again = runCatching { AppsFlyerInitializer.init(AppAppsFlyerConfig("identified", 1)) }.exceptionOrNull()
        assertEquals("AppsFlyer is already initialized", again?.message)
    }
}
