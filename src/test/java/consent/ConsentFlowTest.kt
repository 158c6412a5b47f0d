package consent

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ConsentFlowManager
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity

/** Consent (48): the main screen's start asks the UMP stand-in and shows the consent form only where consent is required. */
@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {

    @Before
    fun freshProcess() {
        ConsentFlowManager.sConsentShown = false
    }

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    private fun startMainScreen(consentRequired: Boolean) {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE)
            .edit().putBoolean("consent_required", consentRequired).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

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
}
