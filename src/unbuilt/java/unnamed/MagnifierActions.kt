/*
 * Each instance is one action for the bound fragment. Branches 0 to 8 and 12 return Unit, and the
 * default branch returns Unit or null. Branches 9 to 11 and 13 to 18 build and return an object,
 * so callers cast the result. The freeze branches check the CAMERA permission first; if it is
 * missing, they send Unit to the camera view model's permissionRequests instead of acting. Filter
 * and freeze state live in the magnifier view model. Navigation leaves either through an
 * OpenScreenCommand or through the activity's back dispatcher.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import kotlin.jvm.internal.Ref
import zenvetec.mirror.databinding.FragmentCameraControllersContentBinding
import zenvetec.mirror.view.tutorial.TutorialView
import zenvetec.mobile.magnifier.R

/**
 * Click handlers and lazy initializers of [CameraControllersFragment], selected by [index].
 */
class MagnifierActions(
    @JvmField val fragment: CameraControllersFragment,
    @JvmField val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // Flips the filters panel: shown becomes FiltersHidden, and hidden becomes
                // FiltersShown.
                val state: FiltersState =
                    if (fragment.magnifierViewModel().isFiltersShown()) FiltersHidden else FiltersShown
                fragment.magnifierViewModel().setFiltersState(state)
                // This is read after setFiltersState, so Enabled is the negation of what
                // isFiltersShown reports once the toggle is applied.
                val enabled = !fragment.magnifierViewModel().isFiltersShown()
                val paramsBuilder = EventParamsBuilder()
                val param = EventParam("Enabled", enabled, null)
                val params = paramsBuilder.params
                // The param goes into the builder's own list, which then becomes the event's
                // parameters.
                params.add(param)
                val event = AnalyticsEvent("FrozenFiltersButtonClick", params)
                AnalyticsLogger.instance.logEvent(event)
                Unit
            }
            1 -> {
                // This only hides the panel; when filters are already hidden, no state is set.
                if (fragment.magnifierViewModel().isFiltersShown()) {
                    fragment.magnifierViewModel().setFiltersState(FiltersHidden)
                }
                Unit
            }
            2 -> {
                // Hides the panel before logging, then reports the selected filter with "camera"
                // and 1.
                fragment.magnifierViewModel().setFiltersState(FiltersHidden)
                val filter = fragment.filtersViewModel().selectedFilter()
                Analytics.logEventWithParams("FiltersChooseFilterApply", FilterEventParams(filter, "camera", 1))
                Unit
            }
            3 -> {
                // Branch 12 does the same with the secondary placement.
                val placement = SubscriptionPlacements.primaryPlacement()
                val activity = fragment.requireActivity()
                SubscriptionLauncher.launch(activity, placement)
                Unit
            }
            4 -> {
                if (Permissions.isGranted("android.permission.CAMERA")) {
                    val cameraViewModel = fragment.cameraViewModel()
                    // The preview takes the freeze flag held by the magnifier view model; camera()
                    // must be a CameraPreview, or the cast throws.
                    val frozen = fragment.magnifierViewModel().isFrozen()
                    (cameraViewModel.camera() as CameraPreview).setFrozen(frozen)
                    cameraViewModel.onFreezeChanged()
                    // The zoom is read after the freeze change and handed to ZoomUpdateCoroutine,
                    // which is launched on the background dispatcher in the camera view model's
                    // scope.
                    val zoom = (cameraViewModel.camera() as CameraPreview).zoomLevel()
                    CoroutinesKt.launch(
                        AndroidExtensions.viewModelScope(cameraViewModel),
                        AppDispatchers.background,
                        ZoomUpdateCoroutine(cameraViewModel, zoom, null),
                        2
                    )
                } else {
                    // Without permission, nothing on the camera changes; the view model is asked
                    // to request the permission.
                    fragment.cameraViewModel().permissionRequests.trySend(Unit)
                }
                Unit
            }
            5 -> {
                Analytics.logEvent(
                    if (fragment.magnifierViewModel().isFrozen()) "FrozenGalleryClick" else "MagnifierGalleryClick"
                )
                val navigationViewModel = fragment.navigationViewModelLazy.value as NavigationViewModel
                val galleryFragment = GalleryFragment.newInstance()
                val command = OpenScreenCommand(galleryFragment)
                // MainActivityHandler's navigation branch turns an OpenScreenCommand into a
                // fragment replace that is added to the back stack.
                navigationViewModel.commands.trySend(command)
                Unit
            }
            6 -> {
                Analytics.logEventWithParams("PermissionCameraDescriptionGrantClick", PermissionEventParams(fragment))
                val activity = fragment.requireActivity()
                // When the permission is permanently denied, a new request cannot show a prompt,
                // so the app settings open instead.
                if (Permissions.isPermanentlyDenied(activity, "android.permission.CAMERA")) {
                    AppSettings.open(fragment.requireContext())
                } else {
                    fragment.cameraViewModel().permissionRequests.trySend(Unit)
                }
                Unit
            }
            7 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                Unit
            }
            8 -> {
                if (Permissions.isGranted("android.permission.CAMERA")) {
                    // The event name reflects the state before toggleFreeze, so clicking while
                    // frozen logs FrozenUnfreezeClick.
                    Analytics.logEvent(
                        if (fragment.magnifierViewModel().isFrozen()) "FrozenUnfreezeClick" else "MagnifierFreezeClick"
                    )
                    fragment.toggleFreeze()
                } else {
                    fragment.cameraViewModel().permissionRequests.trySend(Unit)
                }
                Unit
            }
            9 -> {
                // From here through 18, every branch except 12 returns the object it builds
                // instead of Unit.
                ActivityController(fragment.requireActivity())
            }
            10 -> {
                fragment.requireBinding().controls.permissionStub.inflate()
            }
            // findViewById gives null if the permission view lacks the grant button.
            11 -> {
                (fragment.permissionViewLazy.value as View)
                    .findViewById<RedistButton>(R.id.grant_permission_button)
            }
            12 -> {
                val placement = SubscriptionPlacements.secondaryPlacement()
                val activity = fragment.requireActivity()
                SubscriptionLauncher.launch(activity, placement)
                Unit
            }
            13 -> {
                // The two IntRefs are shared mutable ints. bindingAction and both state actions
                // see firstRef, while refAction and the first state action see secondRef, so a
                // change made by one is visible to the others.
                val firstRef = Ref.IntRef()
                val secondRef = Ref.IntRef()
                val controls: FragmentCameraControllersContentBinding = fragment.requireBinding().controls
                val bindingAction = ControlsAction(controls, firstRef, fragment, 1)
                val refAction = ControlsRefAction(4, controls, secondRef)
                val firstStateAction = ControlsStateAction(firstRef, controls, secondRef, 0)
                val secondStateAction = ControlsStateAction(firstRef, controls, fragment, 1)
                val callback = FragmentCallback(fragment, 0)
                val firstAction = FragmentAction(fragment, 4)
                val secondAction = FragmentAction(fragment, 5)
                ControlsGestureController(
                    bindingAction,
                    refAction,
                    firstStateAction,
                    secondStateAction,
                    callback,
                    firstAction,
                    secondAction
                )
            }
            14 -> {
                val context: Context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                // The dialog is not cancelable, so it closes only through Close (listener 0) or
                // Restart (listener 1).
                builder.setCancelable(false)
                builder.setTitle(R.string.camera_error_dialog_title)
                builder.setMessage(R.string.camera_error_message)
                builder.setNegativeButton(R.string.close, DialogButtonListener(fragment, 0))
                builder.setPositiveButton(R.string.camera_error_dialog_restart, DialogButtonListener(fragment, 1))
                // The builder is returned unbuilt, and the caller creates and shows the dialog.
                builder
            }
            15 -> {
                fragment.requireBinding().controls.overlayStub.inflate()
            }
            16 -> {
                val activity = fragment.requireActivity()
                val action = FragmentAction(fragment, 6)
                ActivityCallbackController(activity, action)
            }
            17 -> {
                val activity = fragment.requireActivity()
                ActivityBindings.attach(activity, fragment.activityListener)
            }
            18 -> {
                val view = fragment.requireBinding().controls.tutorialStub.inflate()
                // The tutorial stub's inflated view gets an insets listener before the cast; a
                // layout whose root is not a TutorialView throws here.
                AndroidExtensions.doOnApplyInsets(view, InsetsListener(3))
                view as TutorialView
            }
            else -> {
                // Any index above 18, or any negative index, opens the left drawer after logging
                // the click.
                Analytics.logEvent("MagnifierBurgerClick")
                val drawer: CrossPromotionDrawerLayout = fragment.requireBinding().drawerLayout
                // 3 is Gravity.LEFT
                val view = drawer.findDrawerWithGravity(3)
                if (view != null) {
                    drawer.openDrawer(view)
                    Unit
                } else {
                    // With no left drawer, Errors.illegalArgument receives the gravity name and
                    // the message prefix; if it returns, the branch yields null.
                    Errors.illegalArgument(
                        CrossPromotionDrawerLayout.gravityToString(3),
                        "No drawer view found with gravity "
                    )
                    null
                }
            }
        }
    }
}
