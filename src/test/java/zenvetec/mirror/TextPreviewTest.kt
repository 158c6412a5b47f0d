/*
 * Checks the text preview reached through TextPreviewLauncher. Each scan() launches from a
 * FragmentActivity host and returns the intent it started, and each test builds the started screen
 * from that intent. With the pro banner shown, the first three scans open TextPreviewActivity and
 * the fourth opens GetMoreScansActivity instead. The preview is also checked for its text rows,
 * its size button and its share menu.
 */
package zenvetec.mirror

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.mirror.commons.ui.dialog.menu.MenuBottomSheetDialog
import com.zenrolio.mirror.text.preview.TextListActivity
import com.zenrolio.mirror.text.preview.TextPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PurchaseManager
import unnamed.TextPreviewLauncher
import zenvetec.mirror.view.dialog.GetMoreScansActivity
import zenvetec.mobile.magnifier.R

/** The text preview and the free-scan limit. */
@RunWith(RobolectricTestRunner::class)
class TextPreviewTest {

    /**
     * JUnit builds a new test-class instance for each test, so each test gets a fresh host and
     * launcher, built as the fields initialise, before any test code runs.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The result callback ignores what comes back; only the started intents are read.
     */
    private val launcher = host.activityResultRegistry.register("TEXT_PREVIEW", ActivityResultContracts.StartActivityForResult()) {}
    /**
     * The two lines each preview is expected to show.
     */
    private val texts = TextListActivity.Config(listOf("First line", "Second line"), 1, false)

    /** Robolectric keeps statics between tests, while each test starts a new application. */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /** One scan: a fresh launcher (as each read-text start has), the started screen's intent. */
    private fun scan(isProBannerVisible: Boolean): Intent {
        // nextStartedActivity takes the oldest started intent off the queue, so each scan returns
        // its own intent.
        TextPreviewLauncher().launch(host, isProBannerVisible, texts, launcher)
        return shadowOf(host).nextStartedActivity
    }

    /**
     * Reads only the rows the RecyclerView has attached, and only those that have a text_view.
     */
    private fun RecyclerView.texts() = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.text_view) }

    @Test
    fun launcherOpensPreviewAndPlusEnlargesText() {
        val intent = scan(isProBannerVisible = false)
        assertEquals(TextPreviewActivity::class.java.name, intent.component?.className)

        val preview = Robolectric.buildActivity(TextPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = preview.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("First line", "Second line"), list.texts().map { it.text.toString() })
        // The first row's text size in pixels, taken before the increase.
        val before = list.texts()[0].textSize

        preview.findViewById<android.view.View>(R.id.button_increase_text_size)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.texts()[0].textSize > before)
    }

    @Test
    fun fourthScanWithProBannerOpensGetMoreScansWhoseNotNowIsReadable() {
        // Each scan uses a new launcher, yet the fourth scan differs, so the count it checks
        // outlives any one launcher object.
        repeat(3) { assertEquals(TextPreviewActivity::class.java.name, scan(isProBannerVisible = true).component?.className) }

        val intent = scan(isProBannerVisible = true)
        assertEquals(GetMoreScansActivity::class.java.name, intent.component?.className)
        // "Not now" is drawn in a colour that shows on the screen's white, and leaves.
        val screen = Robolectric.buildActivity(GetMoreScansActivity::class.java, intent).setup().get()
        val notNow = screen.findViewById<TextView>(R.id.button_close)!!
        // The close button's text must not be white, and a tap on it finishes the screen.
        assertNotEquals(Color.WHITE, notNow.currentTextColor)
        notNow.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun shareMenuSendsAllTheTextAsPlainText() {
        val preview = Robolectric.buildActivity(TextPreviewActivity::class.java, scan(isProBannerVisible = false)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        preview.findViewById<View>(R.id.button_share)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one MenuBottomSheetDialog must be showing. Its view's children are all taken as
        // TextViews, and the one showing the all_text string is tapped.
        val menu = preview.supportFragmentManager.fragments.filterIsInstance<MenuBottomSheetDialog>().single().requireView() as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.single { it.text == preview.getString(R.string.all_text) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent is a chooser, and its EXTRA_INTENT holds the send intent.
        val send = IntentCompat.getParcelableExtra(shadowOf(preview).nextStartedActivity, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        // The two lines are joined with the platform's line separator.
        assertEquals("First line" + System.lineSeparator() + "Second line", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
