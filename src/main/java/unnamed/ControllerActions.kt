package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.zenrolio.foundation.android.components.RedistButton
import zenvetec.mirror.view.tutorial.TutorialView
import zenvetec.mobile.magnifier.R

/**
 * Click handlers and lazy values of [CameraControllersFragment], picked by [index]. The click
 * handlers (0-8, 12, 19) yield Unit; 9-11 and 13-18 build the value of a lazy.
 */
class ControllerActions(
    private val fragment: CameraControllersFragment,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // Filters button: shows the filter selector, or hides it when shown.
            0 -> {
                val selector = fragment.viewBinding.content.filterSelector
                selector.visibility = if (selector.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                AnalyticsEvents.logEvent("FrozenFiltersButtonClick", ResultEntry("Enabled", (selector.visibility == View.VISIBLE).toString()))
            }
            // A tap on the frozen photo hides the filter selector.
            1 -> {
                fragment.viewBinding.content.filterSelector.visibility = View.GONE
            }
            // Filter selector done.
            2 -> {
                fragment.viewBinding.content.filterSelector.visibility = View.GONE
                AnalyticsEvents.logEvent("FiltersChooseFilterApply", ResultEntry("filter", fragment.getCameraViewModel().filterState.value.name))
            }
            // Premium filters and the discount banner: the session asks the host for the subscription screen.
            3, 12 -> fragment.getSessionViewModel().navigation.trySend(ScreenEvent.SUBSCRIPTION)
            // Zoom button: toggles the zoom of the running camera; without permission it asks for it.
            4 -> if (PermissionUtils.isGranted(CAMERA)) {
                val session = fragment.getSessionViewModel()
                session.zoomState.value = if (session.zoomState.value > 0) 0 else ZOOM_STEP
                session.updatePreview(true, false)
            } else {
                fragment.getSessionViewModel().permissionRequests.trySend(Unit)
            }
            // Capture button: freezes or resumes; without permission it asks for it.
            5 -> if (PermissionUtils.isGranted(CAMERA)) {
                AppLogger.hub.instance.log(if (fragment.getCameraViewModel().isFrozen()) "FrozenUnfreezeClick" else "MagnifierFreezeClick")
                fragment.toggleFreeze()
            } else {
                fragment.getSessionViewModel().permissionRequests.trySend(Unit)
            }
            // Grant button of the permission view: once the permission is permanently denied the
            // system shows no request any more, so the app's settings are opened instead.
            6 -> {
                AnalyticsEvents.logEvent("PermissionCameraDescriptionGrantClick", PermissionEventParams(fragment))
                val activity = fragment.requireActivity()
                if (PermissionUtils.isPermanentlyDenied(activity, CAMERA)) {
                    fragment.getSessionViewModel().settingsRequests.trySend(Unit)
                } else {
                    fragment.getSessionViewModel().permissionRequests.trySend(Unit)
                }
            }
            7 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            8 -> {
                AppLogger.hub.instance.log(if (fragment.getCameraViewModel().isFrozen()) "FrozenGalleryClick" else "MagnifierGalleryClick")
                fragment.getSessionViewModel().navigation.trySend(ScreenEvent.GALLERY)
            }
            9 -> AnalyticsEvents
            10 -> fragment.viewBinding.content.permissionStub.inflate()
            11 -> (fragment.permissionViewLazy.value as View).findViewById<RedistButton>(R.id.grant_permission_button)
            13 -> BillingManager(fragment.requireContext())
            // The tutorial over the controls, hidden until shown.
            14 -> TutorialView(fragment.requireContext()).also { fragment.viewBinding.content.root.addView(it) }
            15 -> DiscountOffer
            16 -> ControllerTimer()
            // The camera problem dialog (shown when the camera fails to start): Close leaves, Restart starts the screen again.
            17 -> android.app.AlertDialog.Builder(fragment.requireActivity())
                .setCancelable(false)
                .setTitle(R.string.camera_error_dialog_title)
                .setMessage(R.string.camera_error_message)
                .setNegativeButton(R.string.close) { _, _ -> fragment.requireActivity().finish() }
                .setPositiveButton(R.string.camera_error_dialog_restart) { _, _ -> fragment.requireActivity().recreate() }
            18 -> BillingManager(fragment.requireContext())
            // Menu button: opens the drawer.
            else -> {
                AppLogger.hub.instance.log("MagnifierBurgerClick")
                fragment.viewBinding.drawerLayout.openDrawer(android.view.Gravity.START)
            }
        }
    }

    companion object {
        const val CAMERA = "android.permission.CAMERA"
        private const val ZOOM_STEP = 5000

        /** The app's page in the system settings, where a permanently denied permission is granted. */
        @JvmStatic
        fun appSettingsIntent(packageName: String) =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    }
}
