/*
 * Checks the paywall that the main screen's upgrade request opens: its config, the price shown on
 * each plan, and the state left after a purchase that ends without buying. It also checks that the
 * discount banner hides once a Pro product is owned. paywallIntentFromMainScreen builds
 * MainActivity, calls performUpgrade on its view model, and returns the single started intent
 * aimed at SubscriptionActivity. The tests build the paywall from that intent, so it gets the same
 * extras. Prices are checked against the billing object of the purchase manager instance, which
 * endProcess clears after each test.
 */
package subscription

import android.content.Intent
import android.os.Looper
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView
import com.zenrolio.foundation.android.userinteraction.subscription.fragment.SubscriptionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import unnamed.CameraControllersFragment
import unnamed.FeatureAccess
import unnamed.ProductCatalog
import unnamed.ProductEntitlementListener
import unnamed.PurchaseListener
import unnamed.PurchaseManager
import unnamed.SubscriptionStatus
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The main screen's subscription request opens the paywall with the store's prices; a purchase there the store ends unbought. */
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
        // Empties the started-intent queue; single throws if the paywall was started zero times or
        // more than once.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        return started.single { it.component?.className == SubscriptionActivity::class.java.name }
    }

    @Test
    fun theSubscriptionRequestOfTheMainScreenOpensThePaywallWithTheStoresPrices() {
        val intent = paywallIntentFromMainScreen()
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        idle()

        assertEquals("upgrade", paywall.getConfig().placement)
        // Three products in the config; the three plan buttons below are read in the same order as
        // the config's list.
        assertEquals(3, paywall.getConfig().products.size)
        // The config's plans fragment shows the store's price of each plan, the second chosen.
        val fragment = paywall.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is SubscriptionFragment)
        val plans = fragment!!.requireView().findViewById<PlansView>(R.id.plans)!!
        // Gives the price the store reports for each product; the !! fails the test on a product
        // with no price.
        val store = PurchaseManager.requireInstance().billing
        assertEquals(
            paywall.getConfig().products.map { store.getPrice(it)!!.price },
            listOf(R.id.first, R.id.second, R.id.third).map { plans.findViewById<PlanButton>(it)!!.priceText.toString() },
        )
        // Index 1 is the second plan, already chosen when the paywall opens.
        assertEquals(1, plans.selectedPlanIndex)
        assertEquals(View.GONE, paywall.getBinding().progressBar.visibility)
    }

    @Test
    fun continueBuysTheChosenPlanThroughTheStoreWhichEndsItUnboughtAndTheUserStaysUnpaid() {
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, paywallIntentFromMainScreen()).setup().get()
        idle()
        val errors = ArrayList<String>()
        // Only purchase errors are recorded, by product id; the other two callbacks do nothing.
        PurchaseManager.requireInstance().subscribeListener(paywall, object : PurchaseListener {
            override fun onProductsReady(products: List<Any>) {}
            override fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean) {}
            override fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean) {
                errors += productId
            }
        })

        // Chooses the first plan, then presses purchase; idle lets the store's answer reach the
        // listener.
        paywall.findViewById<View>(R.id.first)!!.performClick()
        paywall.findViewById<View>(R.id.purchase_button)!!.performClick()
        idle()

        // The store ended the purchase flow without a purchase: the failure hides the progress and
        // the paywall stays open.
        assertEquals(1, errors.size)
        assertEquals(View.GONE, paywall.getBinding().loadingView.visibility)
        assertFalse(paywall.purchaseCompleted)
        assertFalse(paywall.isFinishing)
        // Both the feature-access check and the billing status show that the user is still on the
        // free tier.
        assertFalse(FeatureAccess().getPremiumStatus().isActive())
        assertEquals(SubscriptionStatus.FREE, PurchaseManager.requireInstance().billing.subscriptionStatus)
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

        // A new main screen is built after the purchase, so the banner's visibility is worked out
        // again from the updated owned products.
        assertEquals(View.GONE, mainScreenControls().viewBinding.content.discountBanner.visibility)
    }
}
