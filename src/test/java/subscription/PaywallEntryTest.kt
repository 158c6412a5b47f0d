/*
 * Checks each place that opens the paywall by driving real activities under Robolectric and
 * asserting that the only screen started is the subscription activity. mainScreen builds
 * MainActivity, idles the main looper, and takes the camera controls fragment from the nav host.
 * startedScreens empties the shadow activity's queue of started intents into class names, so each
 * check sees only what was started after the last read. Every test idles after a click so posted
 * work runs before the queue is read. endProcess clears the purchase manager's static instance so
 * none carries over into the next test.
 */
package subscription

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import filters.FilterType
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CameraControllersFragment
import unnamed.ProductCatalog
import unnamed.ProductEntitlementListener
import unnamed.PurchaseManager
import unnamed.TextPreviewLauncher
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R
import com.zenrolio.mirror.text.preview.TextListActivity
import com.zenrolio.mirror.text.preview.TextPreviewActivity

/** Each place that asks for the paywall opens it: discount banner, premium filter, drawer's Pro item, text preview's and text list's Pro banners. */
@RunWith(RobolectricTestRunner::class)
class PaywallEntryTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /**
     * Runs the main looper's tasks that are due now; tasks scheduled for later stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun mainScreen(): Pair<MainActivity, CameraControllersFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The !! fails the test at once if the layout has no nav host; the cast throws a
        // ClassCastException if the shown destination is some other fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
    }

    /**
     * generateSequence stops at the first null, so this returns the started intents in start order
     * and leaves the queue empty; an intent without a component maps to null.
     */
    private fun startedScreens(activity: android.app.Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun theDiscountBannerOpensThePaywall() {
        val (activity, fragment) = mainScreen()
        fragment.viewBinding.content.discountBanner.performClick()
        idle()
        assertEquals(listOf(SubscriptionActivity::class.java.name), startedScreens(activity))
    }

    @Test
    fun aPremiumFilterOpensThePaywall() {
        val (activity, fragment) = mainScreen()
        // Opens the filter selector first, so its list exists; the test takes a filter's enum
        // index as its adapter position.
        fragment.viewBinding.content.filtersButton.performClick()
        idle()
        val list = fragment.viewBinding.content.filterSelector.findViewById<RecyclerView>(R.id.filtersView)!!
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand at
        // 4000 by 200 pixels, wide enough that the premium row is bound and has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 200)
        // indexOfFirst gives -1 when no filter is premium, and the lookup below then fails at the
        // !!.
        val premium = FilterType.values().indexOfFirst { it.isPremium }
        list.findViewHolderForAdapterPosition(premium)!!.itemView.performClick()
        idle()
        assertEquals(listOf(SubscriptionActivity::class.java.name), startedScreens(activity))
    }

    @Test
    fun theDrawersProItemOpensThePaywall() {
        val (activity, fragment) = mainScreen()
        // The drawer slides open over time, so the loop advances the clock 20 ms per round, lets
        // the drawer settle through computeScroll, and looks for the Pro item, for at most 200
        // rounds.
        fragment.viewBinding.content.menuButton.performClick()
        var item: View? = null
        repeat(200) {
            // return@repeat only ends this round; once the item is found, the remaining rounds
            // still run but do nothing.
            if (item != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            fragment.viewBinding.drawerLayout.computeScroll()
            item = fragment.viewBinding.drawerLayout.findViewById(R.id.pro_drawer_item)
            Thread.sleep(10)
        }
        // If all 200 rounds pass without finding the item, the !! throws and the test fails.
        item!!.performClick()
        idle()
        assertEquals(listOf(SubscriptionActivity::class.java.name), startedScreens(activity))
    }

    @Test
    fun theTextPreviewsProBannerOpensThePaywall() {
        // A plain FragmentActivity hosts the launch; the registered launcher is only an argument
        // to TextPreviewLauncher.launch, and its result callback does nothing.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val launcher = host.activityResultRegistry.register("TEXT_PREVIEW", ActivityResultContracts.StartActivityForResult()) {}
        TextPreviewLauncher().launch(host, true, TextListActivity.Config(listOf("A line"), 1, false), launcher)
        // The preview is built from the intent the host started, so it receives the extras the
        // launcher put there.
        val preview = Robolectric.buildActivity(TextPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        // The first child row holding a pro_label view is clicked; if no row holds one, first
        // throws NoSuchElementException.
        val list = preview.findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.pro_label) != null }.performClick()
        idle()
        assertEquals(listOf(SubscriptionActivity::class.java.name), startedScreens(preview))
    }

    @Test
    fun theTextListsProBannerOpensThePaywall() {
        val (activity, fragment) = mainScreen()
        // trySend queues the config without suspending; idle lets the main screen act on it and
        // start TextListActivity.
        fragment.getCameraViewModel().showTextListScreenEvents.trySend(TextListActivity.Config(listOf("A line"), 0, false))
        idle()
        val list = Robolectric.buildActivity(TextListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        // The text list is drawn with Compose: the content frame's first child wraps the Compose
        // view, and that view's root exposes the semantics tree searched below.
        val compose = (list.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // getAllSemanticsNodes(true) searches the merged tree; the banner is the node whose text
        // equals the Pro features string, and first throws if no node has it.
        val banner = compose.semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == list.getString(R.string.drawer_get_pro_features) }
        }
        // Invoking the OnClick semantics action runs the node's click handler directly, with no
        // touch event.
        banner.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf(SubscriptionActivity::class.java.name), startedScreens(list))
    }

    @Test
    fun aPaidUsersFiltersCarryNoPremiumLock() {
        assertTrue(mainScreen().second.viewBinding.content.filterSelector.filterAdapter.currentList.any { it.isPro })

        // Only here, in a test, is the user made paid: the app's record of owned products gets a Pro product.
        ProductEntitlementListener().onProductPurchased(ProductCatalog.premiumProducts[0])

        // A new main screen is built after the purchase, so its filter list is read afresh, and no
        // filter is flagged Pro anymore.
        assertFalse(mainScreen().second.viewBinding.content.filterSelector.filterAdapter.currentList.any { it.isPro })
    }
}
