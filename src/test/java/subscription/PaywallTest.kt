package subscription

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView
import com.zenrolio.foundation.android.userinteraction.subscription.fragment.SubscriptionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View
import unnamed.CameraControllersFragment
import unnamed.FeatureAccess
import unnamed.ProductCatalog
import unnamed.ProductEntitlementListener
import unnamed.PurchaseManager
import unnamed.SubscriptionStatus
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The main screen's subscription request opens the paywall; a purchase there meets the unavailable store. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun paywallIntentFromMainScreen(): Intent {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.viewModel.performUpgrade()
        idle()
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        return started.single { it.component?.className == SubscriptionActivity::class.java.name }
    }

    @Test
    fun theSubscriptionRequestOfTheMainScreenOpensThePaywall() {
        val intent = paywallIntentFromMainScreen()
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()

        assertEquals("upgrade", paywall.getConfig().placement)
        assertEquals(3, paywall.getConfig().products.size)
        // The config's plans fragment shows; the store gave no prices, so no plan is chosen.
        val fragment = paywall.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is SubscriptionFragment)
        assertEquals(-1, fragment!!.requireView().findViewById<PlansView>(R.id.plans)!!.selectedPlanIndex)
    }

    @Test
    fun aPurchaseShowsTheCannotConnectDialogAndTheUserStaysUnpaid() {
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, paywallIntentFromMainScreen()).setup().get()

        // What the plans' purchase button sends: the chosen plan's index.
        paywall.supportFragmentManager.setFragmentResult("RC_PURCHASE", bundleOf("KEY_SELECTED_PLAN" to 1))
        idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertEquals(paywall.getString(R.string.localization_upgrade_error_cannot_connect_to_store), dialog.findViewById<TextView>(R.id.text)!!.text.toString())
        assertFalse(FeatureAccess().getPremiumStatus().isActive())
        assertEquals(SubscriptionStatus.FREE, PurchaseManager.requireInstance().billing.subscriptionStatus)

        dialog.findViewById<android.view.View>(R.id.close_button)!!.performClick()
        idle()
        assertTrue(paywall.isFinishing)
    }

    private fun mainScreenControls(): CameraControllersFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
    }

    @Test
    fun theDiscountBannerShowsToAnUnpaidUserAndHidesOnceAProProductIsOwned() {
        assertEquals(View.VISIBLE, mainScreenControls().viewBinding.content.discountBanner.visibility)

        // Only here, in a test, is the user made paid: the app's record of owned products gets a Pro product.
        ProductEntitlementListener().onProductPurchased(ProductCatalog.premiumProducts[0])

        assertEquals(View.GONE, mainScreenControls().viewBinding.content.discountBanner.visibility)
    }
}
