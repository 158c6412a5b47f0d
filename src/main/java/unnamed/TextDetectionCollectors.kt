package unnamed

import android.graphics.RectF
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import zenvetec.mobile.magnifier.R

/**
 * The read-text collectors of the camera controls: the found areas, mapped through the photo's
 * matrix, are highlighted over the frozen photo while text mode is on; none found gives the
 * "text not detected" message.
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
}
