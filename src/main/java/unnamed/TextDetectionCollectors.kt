package unnamed

import android.content.Intent
import android.graphics.RectF
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsConfig
import com.zenrolio.mirror.text.preview.TextListActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import zenvetec.mobile.magnifier.R

/**
 * The read-text collectors of the camera controls: the found areas, mapped through the photo's
 * matrix, are highlighted over the frozen photo while text mode is on; none found gives the
 * "text not detected" message; a tapped area opens the text list, whose selected text comes back
 * selected over the photo.
 */
fun CameraControllersFragment.observeTextDetection() {
    val viewModel = getCameraViewModel()
    combine(viewModel.detectedAreas, viewModel.isTextModeOn, viewModel.rotationState) { areas, on, _ ->
        if (on) areas else emptyList()
    }.onEach { areas ->
        val preview = viewBinding.content.photoPreview
        val matrix = preview.getTransform()
        // mapRect writes into a new RectF, so the detector's own bounds stay in the frame's pixels.
        preview.showDetectedAreas(areas.map { RectF().apply { matrix.mapRect(this, it.bounds) } })
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.textNotDetectedEvents.receiveAsFlow()
        .onEach { Toast.makeText(requireContext(), R.string.text_not_detected, Toast.LENGTH_SHORT).show() }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.showTextListScreenEvents.receiveAsFlow()
        .onEach { showTextListScreen(it) }
        .launchIn(viewLifecycleOwner.lifecycleScope)
}

/** Starts [TextListActivity] on [config]; the text it returns (SELECTED_ITEM_RESULT_EXT) is selected over the photo. */
private fun CameraControllersFragment.showTextListScreen(config: TextListActivity.Config) {
    val activity = requireActivity()
    lateinit var launcher: ActivityResultLauncher<Intent>
    launcher = activity.activityResultRegistry.register("TEXT_LIST_SCREEN", ActivityResultContracts.StartActivityForResult()) { result ->
        launcher.unregister()
        val selected = result.data?.getIntExtra("SELECTED_ITEM_RESULT_EXT", -1) ?: -1
        if (result.resultCode == android.app.Activity.RESULT_OK && view != null) {
            viewBinding.content.photoPreview.setSelectedArea(selected)
        }
    }
    val intent = Intent(activity, TextListActivity::class.java)
        .putStringArrayListExtra("ALL_ITEMS_EXT", ArrayList(config.items))
        .putExtra("SELECTED_ITEM_EXT", config.selected)
        .putExtra("IS_FIRST_LAUNCH", config.isFirstLaunch)
        .putExtra("IS_PRO_BANNER_VISIBLE", !getFeatureAccess().getPremiumStatus().isActive())
        .putExtra("SUBSCRIPTION_CONFIG", SubscriptionConfigs.createSubscriptionConfig(activity, "text", ThemeProvider.get(), AppContextProvider.get()))
        .putExtra("CONGRATULATIONS_CONFIG", congratulationsConfig())
    launcher.launch(intent)
}

/**
 * The congratulations screen after a purchase, as app.support.AppUtils.createCongratulationsConfig
 * (not built yet) gives it: its texts and theme; its features are a lost empty singleton (`xk.g0_2.c`,
 * the shape of Kotlin's empty list), so the screen shows the description; this config has no image.
 */
fun congratulationsConfig() = CongratulationsConfig(
    titleResId = R.string.welcome_to_magnifier_pro,
    descriptionResId = R.string.congratulations_subscription_desc,
    buttonTextResId = R.string.congratulations_button,
    styleResId = R.style.Theme_Magnifier_Congratulations,
    featuresList = emptyList(),
    isConfettiEnabled = true,
    isCloseButtonEnabled = true,
    isDarkTheme = false,
    isVibrationEnabled = false,
    isSoundEnabled = false,
)
