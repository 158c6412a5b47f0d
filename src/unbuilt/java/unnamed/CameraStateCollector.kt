/*
 * Implements six flow collectors as one suspend lambda, chosen by `caseIndex`, all acting on a
 * CameraControllersFragment. `invoke` casts the emitted item to the type its case expects and
 * builds a fresh instance through `create`. `invokeSuspend` then reads that item back from `value`
 * and updates views. The six cases handle a camera filter, a photo update, a thumbnail list, the
 * camera UI state, a zoom indicator text and a zoom bar label. No branch suspends, so each
 * emission is handled at once and returns Unit.
 */
package unnamed

import android.view.View
import kotlin.jvm.functions.Function2
import zenvetec.mirror.MirrorApp
import zenvetec.mobile.magnifier.R

class CameraStateCollector(val viewModel: CameraControllersFragment, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Copies the fragment and case index and stores the emitted item, so each emission gets its own
   * instance and state.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = CameraStateCollector(viewModel, completion as Continuation<Any?>, caseIndex).apply { this.value = value }

  override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
    0 -> (create(p1 as CameraFilter, p2 as Continuation<*>) as CameraStateCollector).invokeSuspend(Unit)
    1 -> (create(p1 as PhotoUpdate, p2 as Continuation<*>) as CameraStateCollector).invokeSuspend(Unit)
    2 -> (create(p1 as List<*>, p2 as Continuation<*>) as CameraStateCollector).invokeSuspend(Unit)
    3 -> (create(p1 as CameraUiState, p2 as Continuation<*>) as CameraStateCollector).invokeSuspend(Unit)
    4 -> (create(p1 as String, p2 as Continuation<*>) as CameraStateCollector).invokeSuspend(Unit)
    else -> (create(p1 as String, p2 as Continuation<*>) as CameraStateCollector).invokeSuspend(Unit)
  }

  /**
   * Holds the item passed to `create`; `invokeSuspend` casts it by the same `caseIndex`.
   */
  var value: Any? = null

  override fun invokeSuspend(result: Any?): Any? {
    val arg = value
    when (caseIndex) {
      0 -> {
        val filter = arg as CameraFilter
        // This rethrows if the resume result carries a failure, which every branch checks before
        // touching views.
        ResultChecks.throwOnFailure(result)

        val model = viewModel.cameraViewModel
        model.camera.select(filter)
        // Applies the filter to the camera, then saves its id under the key "CAMERA_FILTER".
        model.settings.preferences.save(filter.id, "CAMERA_FILTER")
        return Unit

      }
      1 -> {
        val update = arg as PhotoUpdate
        ResultChecks.throwOnFailure(result)

        with(viewModel.binding.content) {
          when {
            // `shouldAnimate` decides between showing the photo with animation and replacing it in
            // place.
            update.shouldAnimate() -> photoPreview.showPhoto(update.photo(), true)
            else -> photoPreview.updatePhoto(update.photo())
          }
        }
        return Unit

      }
      2 -> {


        val list = arg as List<*>
        ResultChecks.throwOnFailure(result)

        with(viewModel.binding.content) {
          photoPreview.thumbnails.submit(list)
        }
        return Unit

      }
      3 -> {


        val state = arg as CameraUiState
        ResultChecks.throwOnFailure(result)

        // Controls are re-enabled for every state first, so ControlsLocked is the only state that
        // leaves them disabled.
        viewModel.setControlsEnabled(true)
        with(viewModel.binding.content) {

          when (state) {
            CameraReady -> {
              viewModel.animateShutterButton(true)

              with(viewModel.binding.content) {

                // An unsupported feature hides the button. Otherwise the button shows the stored
                // active setting and gets its click action.
                if (!FeatureSupport.isAvailable(viewModel.requireContext())) {
                  featureButton.visibility = View.GONE
                } else {
                  featureButton.setActive(MirrorApp.instance.settings().isActive())
                  ClickHelper.setClickAction(MainScreenActions(viewModel, 7), featureButton)
                }

              }

              ViewUtils.setVisible(arrayOf<View>(startControls), true, 4)
              viewModel.updateDiscountBanner(true)
            }
            LivePreview -> {
              viewModel.animateShutterButton(true)

              ViewUtils.setVisible(arrayOf<View>(liveControls), true, 4)
              // Live preview hides all frozen-mode actions and the toggle; FrozenPreview below
              // does the reverse.
              ViewUtils.setVisible(arrayOf<View>(frozenPrimaryAction, frozenSecondaryAction, frozenExtraAction), false, 4)
              ViewUtils.setVisible(arrayOf<View>(frozenToggle), false, 4)
              // `checkNotNull` throws IllegalStateException if the drawable cannot be loaded.
              mainButton.background = checkNotNull(
                      DrawableLoader.getDrawable(viewModel.requireContext(), R.drawable.main_button_circle_background))

              viewModel.setDrawerMode(true)
              with(viewModel.binding.content) {
                // Entering live preview also hides the thumbnails and resets the frozen toggle to
                // inactive.
                photoPreview.thumbnails.setShown(false, false)
                frozenToggle.setActive(false)
              }
            }
            FrozenPreview -> {
              viewModel.animateShutterButton(false)
              ViewUtils.setVisible(arrayOf<View>(liveControls), false, 4)
              ViewUtils.setVisible(arrayOf<View>(frozenSecondaryAction, frozenPrimaryAction, frozenExtraAction), true, 4)
              ViewUtils.setVisible(arrayOf<View>(frozenToggle), true, 4)
              mainButton.background = checkNotNull(
                      DrawableLoader.getDrawable(viewModel.requireContext(), R.drawable.main_button_circle_freeze_background))
              viewModel.setDrawerMode(false)
            }
            CaptureRequested -> {
              val action = BindingAction(this, 0)
              // The capture work runs as a new coroutine in the fragment's lifecycle scope, not
              // inside this collector.
              CoroutineLauncher.launch(LifecycleScopes.scopeOf(viewModel), null, FragmentCoroutineBlock(viewModel, action, null, 0), 3)
            }
            ControlsLocked -> viewModel.setControlsEnabled(false)
            // Opening the panel disables zoom and drawer mode and shows the provider's current
            // value. PanelClosed restores both.
            PanelOpened -> {
              ViewUtils.setVisible(arrayOf<View>(adjustmentPanel), true, 4)
              viewModel.setZoomEnabled(false)
              viewModel.setDrawerMode(false)
              viewModel.previewController.onPanelOpened()
              adjustmentPanel.showValue(viewModel.cameraProvider.currentValue())
            }
            PanelClosed -> {
              ViewUtils.setVisible(arrayOf<View>(adjustmentPanel), false, 4)
              viewModel.setZoomEnabled(true)
              viewModel.setDrawerMode(true)
              viewModel.previewController.onPanelClosed()
            }
            // An update only re-shows the panel and refreshes its value, leaving zoom and drawer
            // mode unchanged.
            PanelUpdated -> {
              ViewUtils.setVisible(arrayOf<View>(adjustmentPanel), true, 4)
              adjustmentPanel.showValue(viewModel.cameraProvider.currentValue())
            }
            PanelHidden -> ViewUtils.setVisible(arrayOf<View>(adjustmentPanel), false, 4)
            else -> throw NoWhenBranchMatchedException()
          }
        }
        return Unit

      }
      4 -> {
        val text = arg as String
        ResultChecks.throwOnFailure(result)

        viewModel.binding.content.zoomIndicator.setZoomText(text)
        return Unit

      }
      else -> {

        val text = arg as String
        ResultChecks.throwOnFailure(result)

        // The sound and vibration fire only when the text differs from the last one seen, so
        // repeated equal emissions stay silent. The label is updated either way.
        if (text != viewModel.zoomText) {

          SoundEffects.play(SoundType.SLIDE)
          Vibration.vibrate(20L, true)
          viewModel.zoomText = text

        }
        viewModel.binding.content.zoomBar.setLabel(text)
        return Unit

      }
    }
  }


}
