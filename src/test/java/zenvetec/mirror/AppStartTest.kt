/*
 * Checks what the application's start leaves in place under Robolectric, which builds a fresh
 * MagnifierApplication for each test. It covers the default crash handler, the purchase manager,
 * the first analytics session, the debug menu entries, and the rating and feedback configuration.
 */
package zenvetec.mirror

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChainedExceptionHandler
import unnamed.DebugUtils
import unnamed.ProductCatalog
import unnamed.PurchaseManager
import unnamed.SubscriptionStatus
import zenvetec.mobile.magnifier.R

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The Robolectric application, cast to MagnifierApplication, already created for this test.
     */
    private val app: MagnifierApplication = ApplicationProvider.getApplicationContext()

    /** Robolectric keeps statics between tests, while each test starts a new application. */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    @Test
    fun startSetsUpCrashHandlerPurchasesDebugEntriesAndRating() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is ChainedExceptionHandler)

        // Right after start, Removeads is reported unavailable and this run counts as session 1.
        assertFalse(PurchaseManager.requireInstance().isProductAvailable(ProductCatalog.Removeads))
        assertEquals(1, app.analyticsSession.number)

        val titles = DebugUtils.items.map { it.title }
        assertTrue(titles.containsAll(listOf("Toast: Text-to-speech not available", "Show Get more scans screen")))

        val rating = app.createRatingConfig()
        assertEquals(R.style.Theme_Rating_Mirror, rating.styleResId)
        assertEquals("zenvetec.mobile.magnifier.provider", app.feedbackConfig().fileProviderAuthority)
    }

    @Test
    fun purchaseManagerIsCreatedOnlyOnce() {
        assertNotNull(PurchaseManager.instance)
        // A second onCreate on the same process finds the static instance set and throws.
        val failure = runCatching { app.onCreate() }.exceptionOrNull()
        assertEquals("Already initialized", failure?.message)
    }

    @Test
    fun storeWithoutPlayBillingLeavesUserFree() {
        val store = app.createAppConfig().billingOptions
        // The billing options in the app config report the user as FREE.
        assertEquals(SubscriptionStatus.FREE, store.subscriptionStatus)
    }
}
