package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromoDrawerPlusAppListView
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import com.zenrolio.foundation.android.userinteraction.drawer.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import zenvetec.mobile.magnifier.R

/**
 * Fills the drawer only once the start drawer is open. callback.delegate must be a MainScreen, or
 * every cast below throws ClassCastException.
 */
class CrossPromoDrawerSetup(
    private val layout: CrossPromotionDrawerLayout,
    private val promoList: List<CrossPromoApp>?,
    private val group: ViewGroup,
    private val callback: ListenerAdapter
) {
    suspend fun run(): Any? {
        // Built on Dispatchers.Default. The result is added to group only after the drawer-open
        // wait and the promo setup.
        val inflatedView = withContext(Dispatchers.Default) {
            layout.b(group)
        }

        // Waits until the start drawer is open
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = d(layout, continuation)

            // Removes the listener if the wait is cancelled, so no stale listener is left on
            // layout.
            continuation.invokeOnCancellation(DrawerListenerRemover(layout, listener))

            val leftDrawer = layout.e(Gravity.START)
            // A missing start drawer counts as closed, so the code waits on the listener.
            val isLeftDrawerOpen = leftDrawer?.let { layout.n(it) } ?: false

            // If the drawer is already open, the wait resumes immediately. Otherwise the listener
            // resumes it.
            if (!isLeftDrawerOpen) {
                layout.a(listener)
            } else {
                continuation.resume(Unit)
            }
        }

        promoList?.let {
            layout.setCrossPromotionEnabled(true)

            // Drops this app's own package so the list never promotes the running app.
            val apps = promoList
                .filter { it.app.packageName != PackageInfoProvider.get(layout.context).packageName }
                .map { DrawerAppItems.from(it) }

            val isCrossPromotionEnabled = layout.D
            layout.k()
            val appListView = layout.findViewById<CrossPromoDrawerPlusAppListView>(R.id.cross_promotion_app_list)

            appListView.b(apps, isCrossPromotionEnabled)
            appListView.setDrawerItemClickListener(DrawerItemClickHandler(layout, 12))
            appListView.setOnClickListener(
                DrawerViewClickHandler(layout, 4)
            )
        }

        group.addView(inflatedView)

        val drawerContentContainer = (callback.delegate as MainScreen).binding.drawerContent
        (callback.delegate as MainScreen).prepareMenu()

        drawerContentContainer.findViewById<View?>(R.id.gallery_menu_item)?.let { galleryItem ->
            ClickBinder.bind(
                MenuAction((callback.delegate as MainScreen), 8),
                galleryItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.settings_menu_item)?.let { settingsItem ->
            ClickBinder.bind(
                MenuAction((callback.delegate as MainScreen), 9),
                settingsItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.tutorial_menu_item)?.let { tutorialItem ->
            ClickBinder.bind(
                MenuAction((callback.delegate as MainScreen), 10),
                tutorialItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.about_menu_item)?.let { aboutItem ->
            ClickBinder.bind(
                MenuAction((callback.delegate as MainScreen), 11),
                aboutItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.feedback_menu_item)?.let { feedbackItem ->
            ClickBinder.bind(
                MenuAction((callback.delegate as MainScreen), 12),
                feedbackItem
            )
        }

        drawerContentContainer.findViewById<View?>(R.id.privacy_menu_item)?.let { privacyItem ->
            ClickBinder.bind(
                MenuAction((callback.delegate as MainScreen), 13),
                privacyItem
            )
        }

        (callback.delegate as MainScreen).refreshMenu()

        // The state value is cast to Boolean and throws if it holds anything else. True shows the
        // tutorial item (View.VISIBLE, 0). False hides it (View.GONE, 8).
        val subscriptionStatus = (callback.delegate as MainScreen)
            .viewModel
            .tutorialVisibility.state
            .value as Boolean

        (callback.delegate as MainScreen).binding.drawerContent.findViewById<View?>(R.id.tutorial_menu_item)?.let { tutorialItem ->
            tutorialItem.visibility = if (subscriptionStatus) 0 else 8
        }

        return Unit
    }
}
