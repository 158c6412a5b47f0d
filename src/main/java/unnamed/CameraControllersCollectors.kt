package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import model.Filter
import filters.FilterType
import k7.RenderScriptManager
import kotlin.coroutines.Continuation
import zenvetec.mobile.magnifier.R

/**
 * Collectors of the camera screen's state, picked by [index]: 0 a camera permission request
 * (launches the system request), 1 an app-settings request (opens the app's settings page),
 * 2 the frozen frame, 3 the camera's settings, 4 a camera start result.
 */
class PreviewStateCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (index) {
            0 -> {
                PermissionUtils.markRequested(fragment.requireContext(), ControllerActions.CAMERA)
                fragment.permissionLauncher.launch(ControllerActions.CAMERA)
            }
            1 -> fragment.startActivity(ControllerActions.appSettingsIntent(fragment.requireContext().packageName))
            2 -> {
                val photoPreview = fragment.viewBinding.content.photoPreview
                photoPreview.visibility = if (value != null) View.VISIBLE else View.GONE
                if (value != null) photoPreview.showBitmap(value as Bitmap, true)
            }
            3 -> fragment.cameraState = value as CameraState
            else -> {
                AppLogger.logDebug("onCameraInitialized:$value")
                fragment.setControlsEnabled(value as Boolean)
                if (value) {
                    fragment.cameraProblemDialog?.dismiss()
                    // Shown at most once per fragment, and only on the second launch.
                    if (BaseApplication.getInstance().analyticsSession.number == 2 && !fragment.focusToastShown) {
                        fragment.focusToastShown = true
                        ToastHelper.makeFocusToast(fragment.requireContext()).apply { setGravity(0, 0, 0) }.show()
                    }
                    // A start has worked: the first start of a later main screen may send a prompt (RatingSurveyRoutine).
                    val store = fragment.getSessionViewModel().settings.storage
                    if (!store.getBoolean("RATING_SHOWN", false)) store.setBoolean("RATING_SHOWN", true)
                } else {
                    fragment.cameraProblemDialog = (fragment.zoomLazy.value as AlertDialog.Builder).show()
                    AppLogger.hub.instance.log("CameraProblemDialogShow")
                }
            }
        }
    }
}

/**
 * Collectors of the camera controls, picked by [index]: 0 the picked filter, 1 the photo's
 * transformation, 2 the preview's scale, 3 frozen or live, 4 the zoom range, 5 whether exposure
 * can be set.
 */
class ControlsStateCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val content = fragment.view?.let { fragment.viewBinding.content } ?: return
        when (index) {
            0 -> {
                content.filterSelector.selectFilter(value as Filter)
                val type = FilterType.values()[value.id]
                content.cameraPreview.setColorMatrix(if (type == FilterType.NORMAL) null else RenderScriptManager.colorMatrix(type))
            }
            1 -> AppLogger.logDebug("photoTransform:$value")
            2 -> fragment.getSessionViewModel().getCamera().setScale(value as Float)
            3 -> {
                val frozen = value as Boolean
                fragment.setTuningControlsVisible(!frozen)
                fragment.setDrawerMode(!frozen)
                for (button in listOf<View>(content.saveButton, content.shareButton, content.rotateButton)) {
                    button.visibility = if (frozen) View.VISIBLE else View.GONE
                }
            }
            4 -> {
                val available = (value as ZoomRange?)?.isAvailable == true
                content.zoomSeekBar.isEnabled = available
                content.zoomButton.isEnabled = available
            }
            else -> content.brightnessSeekBar.isEnabled = value as Boolean
        }
    }
}

/** 0: the exposure progress onto the brightness bar; 1: the zoom progress onto the zoom bar, and the controls' zoom on past 1x. */
class SessionStateCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val content = fragment.viewBinding.content
        val bar = if (index == 0) content.brightnessSeekBar else content.zoomSeekBar
        // The bar's range is 0..max; exposure is kept in percent.
        bar.progress = if (index == 0) (value as Int) * bar.max / 100 else value as Int
        // A zoom past 1x turns the camera controls' zoom on, so that back resets it first (BackPressedHandler).
        if (index == 1) fragment.getCameraViewModel().cameraZoom.setEnabled(value as Int > 0)
    }
}

/** 0: the torch state onto the camera and the flash button ("Light on" when it turns on); 1: the preview size. */
class SessionSettingsCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (index == 0) {
            val on = value as Boolean
            fragment.getSessionViewModel().getCamera().setFlashEnabled(on)
            val button = fragment.viewBinding.content.flashButton
            button.setIcon(if (on) R.drawable.ic_flash_on_new else R.drawable.ic_flash_off_new)
            button.setActive(on)
            if (on) Toast.makeText(fragment.requireContext(), R.string.light_on, Toast.LENGTH_SHORT).show()
        } else {
            fragment.setTuningControlsVisible(value != null)
        }
    }
}

/** 0: a preview size is logged; 1: a navigation event of the session; 2: a dialog with a message. */
class SessionEventCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (index) {
            0 -> AppLogger.logDebug("previewSize:" + (value as Size?))
            1 -> when (value as ScreenEvent) {
                ScreenEvent.EXIT -> {
                    val activity = fragment.requireActivity() as zenvetec.mirror.view.activity.MainActivity
                    // The exit interstitial is asked for once the free sessions are over (the ad
                    // itself comes with the ads); then the screen is finished.
                    if (activity.viewModel.shouldShowExitInterstitial()) activity.viewModel.showInterstitial(AdPlacement.NON_SPECIFIED)
                    MainActivityAction(activity, 2).invoke()
                }
                // The gallery opens over the main screen, through the host's navigation branch.
                ScreenEvent.GALLERY -> {
                    AppLogger.hub.instance.log("Navigate:$value")
                    MainActivityHandler(
                        2, fragment.requireActivity(), zenvetec.mirror.view.activity.MainActivity::class.java,
                        "handleNavigationCommand", "handleNavigationCommand(Lunnamed/NavigationCommand;)V", 4, 2
                    ).invoke(OpenScreenCommand(ImportImageFragment.newInstance()), null)
                }
                // The premium filter, the discount banner and the drawer's Pro item ask for the paywall.
                ScreenEvent.SUBSCRIPTION -> SubscriptionLauncher.launch(fragment.requireActivity(), "main")
                else -> AppLogger.hub.instance.log("Navigate:$value")
            }
            else -> AlertDialog.Builder(fragment.requireContext()).setMessage(value as Int).setPositiveButton(android.R.string.ok, null).show()
        }
    }
}

/** 0: a message (string resource) as a toast; 1: an app event is logged. */
class ControlsEventCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (index == 0) {
            Toast.makeText(fragment.requireContext(), value as Int, Toast.LENGTH_SHORT).show()
        } else {
            AppLogger.logDebug("event:$value")
        }
    }
}

/** 0: a tapped text area is logged; 1: a saved frame is shared through the system's share sheet. */
class ControlsResultCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (index == 0) {
            // A tapped text area: the text list opens on its text.
            fragment.getCameraViewModel().onTextItemSelected(fragment.viewBinding.content.photoPreview.getDetectedAreas().indexOf(value))
        } else {
            val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, value as Uri)
            fragment.startActivity(Intent.createChooser(send, null))
        }
    }
}

/** Tells the user whether the frozen frame was saved. */
class SaveResultCollector(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val text = if (value as Boolean) R.string.camera_saved else R.string.camera_not_saved
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}

/** 0: a text as a toast; 1: a text to the analytics log. */
class EventLogCollector(private val index: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (index == 0) {
            Toast.makeText(BaseApplication.getInstance(), value as String, Toast.LENGTH_SHORT).show()
        } else {
            AppLogger.hub.instance.log(value as String)
        }
    }
}

/** Index 1: whether the exposure range lets the exposure be set (two steps or more). */
class FlowTransform(private val source: Flow<List<Int>>, private val index: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.map { it.size > index }.collect(collector)
    }
}

/** The values of [source] while [fragment] is added to its activity. */
class FragmentFlow<T>(private val source: Flow<T>, private val fragment: CameraControllersFragment) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.filter { fragment.isAdded }.collect(collector)
    }
}
