package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromoDrawerPlusAppListView
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import zenvetec.mobile.magnifier.R

/**
 * Fills the drawer only once the start drawer is open. callback.delegate must be the main screen
 * (CameraControllersFragment), or every cast below throws ClassCastException.
 */
class CrossPromoDrawerSetup(
    private val layout: CrossPromotionDrawerLayout,
    private val promoList: List<CrossPromoApp>?,
    private val group: ViewGroup,
    private val callback: DrawerItemClickHandler
) {
    suspend fun run(): Any? {
        // Built on Dispatchers.Default. The result is added to group only after the drawer-open
        // wait, before the promo setup, which lists the other apps after the menu's items.
        val inflatedView = withContext(Dispatchers.Default) {
            LayoutInflater.from(layout.context).inflate(R.layout.drawer_content_mg, group, false)
        }

        // Waits until the start drawer is open
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    layout.removeDrawerListener(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }

            // Removes the listener if the wait is cancelled, so no stale listener is left on
            // layout.
            continuation.invokeOnCancellation { layout.removeDrawerListener(listener) }

            val leftDrawer = layout.findDrawerWithGravity(Gravity.START)
            // A missing start drawer counts as closed, so the code waits on the listener.
            val isLeftDrawerOpen = leftDrawer?.let { layout.isDrawerOpen(it) } ?: false

            // If the drawer is already open, the wait resumes immediately. Otherwise the listener
            // resumes it.
            if (!isLeftDrawerOpen) {
                layout.addDrawerListener(listener)
            } else {
                continuation.resume(Unit)
            }
        }

        group.addView(inflatedView)

        promoList?.let {
            layout.setCrossPromotionEnabled(true)

            // Drops this app's own package so the list never promotes the running app.
            val apps = promoList
                .filter { it.app.appId != PackageInfoProvider.get(layout.context).packageName }
                .map { DrawerAppItems.from(it) }

            val isCrossPromotionEnabled = layout.isCrossPromotionEnabled
            layout.showCrossPromotion()
            val appListView = layout.findViewById<CrossPromoDrawerPlusAppListView>(R.id.cross_promotion_app_list)!!

            appListView.b(apps, isCrossPromotionEnabled)
            appListView.setDrawerItemClickListener(DrawerItemClickHandler(layout, 12))
            appListView.setOnClickListener(
                DrawerViewClickHandler(layout, 4)
            )
        }

        val drawerContentContainer = (callback.delegate as CameraControllersFragment).viewBinding.drawerLayout
        (callback.delegate as CameraControllersFragment).prepareMenu()

        drawerContentContainer.findViewById<View?>(R.id.gallery_menu_item)?.let { galleryItem ->
            bindItem(
                MainScreenActions((callback.delegate as CameraControllersFragment), 8),
                galleryItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.settings_menu_item)?.let { settingsItem ->
            bindItem(
                MainScreenActions((callback.delegate as CameraControllersFragment), 9),
                settingsItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.tutorial_menu_item)?.let { tutorialItem ->
            bindItem(
                MainScreenActions((callback.delegate as CameraControllersFragment), 10),
                tutorialItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.about_menu_item)?.let { aboutItem ->
            bindItem(
                MainScreenActions((callback.delegate as CameraControllersFragment), 11),
                aboutItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.feedback_menu_item)?.let { feedbackItem ->
            bindItem(
                MainScreenActions((callback.delegate as CameraControllersFragment), 12),
                feedbackItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.privacy_menu_item)?.let { privacyItem ->
            bindItem(
                MainScreenActions((callback.delegate as CameraControllersFragment), 13),
                privacyItem
            )
        }

        (callback.delegate as CameraControllersFragment).refreshMenu()

        // The state value is cast to Boolean and throws if it holds anything else. True shows the
        // tutorial item (View.VISIBLE, 0). False hides it (View.GONE, 8).
        // The session's tutorialItemVisible keeps no value until one is sent: the item shows.
        val subscriptionStatus = (callback.delegate as CameraControllersFragment)
            .getSessionViewModel()
            .tutorialItemVisible.replayCache
            .lastOrNull() ?: true

        (callback.delegate as CameraControllersFragment).viewBinding.drawerLayout.findViewById<View?>(R.id.tutorial_menu_item)?.let { tutorialItem ->
            tutorialItem.visibility = if (subscriptionStatus) 0 else 8
        }

        return Unit
    }

    /** Each menu item closes the drawer as it opens its screen, as the Pro item does. */
    private fun bindItem(action: MainScreenActions, item: View) =
        ViewClicks.setOnClick({ action.invoke(); layout.closeDrawers() }, item)
}
