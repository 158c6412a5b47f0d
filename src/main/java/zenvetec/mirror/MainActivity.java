/*
 * The main mirror camera screen, built on MirrorBaseActivity. It wires buttons for zoom, negative
 * mode, rotation and flashlight to the preview. The flashlight and negative-mode choices are kept
 * in the MirrorApplication singleton, so they survive pause and resume and can be reapplied. A
 * FlashlightStateManager listener is registered in onResume and removed in onPause, so outside
 * flashlight changes reach this screen only while it is resumed. Zoom steps cycle through 1x, 2x
 * and 4x, with a separate helper applied while the preview is frozen.
 */
package zenvetec.mirror;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrolio.foundation.android.userinteraction.feedback.Feedback;

import zenvetec.mirror.utils.Analytics;
import zenvetec.mirror.utils.AnalyticsEvents;
import zenvetec.mirror.utils.PreviewRotator;
import zenvetec.mirror.utils.flashlight.FlashlightStateManager;
import zenvetec.mirror.utils.viewstate.ViewStateChange;
import zenvetec.mirror.utils.viewstate.VisibilityChange;
import zenvetec.mirror.view.custom.ValueLabel;
import zenvetec.mirror.view.options.PreviewOptions;
import zenvetec.mobile.magnifier.R;
import rl.CameraSettings;

public class MainActivity extends MirrorBaseActivity {

    @BindView(R.id.zoom_button)
    protected ImageButton zoomButton;

    @BindView(R.id.negative_button)
    protected ImageButton negativeModeButton;

    @BindView(R.id.value_label)
    protected ValueLabel valueLabel;

    @BindView(R.id.rotate_button)
    protected ImageButton rotateButton;

    private ZoomHelper zoomHelper;
    private ZoomHelper freezeZoomHelper;

    private PreviewRotator rotator;

    /**
     * Outside flashlight changes are mirrored into the preview only once it has started and
     * supports a flashlight. Errors are ignored.
     */
    private FlashlightStateManager.Listener stateListener = new FlashlightStateManager.Listener() {
        @Override
        public void onTurnedOff(Context context) {
            if (getPreview().isPreviewStarted() && getPreview().isFlashlightSupported()) {
                MainActivity.this.setFlashlight(false);
            }
        }

        @Override
        public void onTurnedOn(Context context) {
            if (getPreview().isPreviewStarted() && getPreview().isFlashlightSupported()) {
                MainActivity.this.setFlashlight(true);
            }
        }

        @Override
        public void onError(Context context) {
        }
    };

    /**
     * Pairs the zoom button with the preview and steps through the fixed zoom factors. zoomFactors
     * and zoomIcons share indexes, so both arrays must stay the same length.
     */
    private static class ZoomHelper {
        // Shared by all helpers so both keep the same zoom step.
        private static int zoomIndex;

        private int[] zoomFactors = new int[] { 1, 2, 4 };

        private int[] zoomIcons = new int[] { R.drawable.ic_zoom_1, R.drawable.ic_zoom_2,
                R.drawable.ic_zoom_4 };

        private Preview preview;

        private ImageButton button;

        public ZoomHelper(ImageButton button, Preview preview) {
            this.button = button;
            this.preview = preview;
        }

        public void cycleZoom() {
            // Wraps modulo the factor count. From index 2, for example, the index becomes 3 % 3 =
            // 0, so the zoom goes back to 1x.
            zoomIndex = ++zoomIndex % zoomFactors.length;
        }

        public void applyZoom(boolean showZoomLabel) {
            // The event is logged and the icon changed only when setZoom reports success, so the
            // button never shows a zoom the preview refused.
            if (preview.setZoom(zoomFactors[zoomIndex], showZoomLabel, false)) {
                Analytics.logEvent(Analytics.zoomEvent(zoomFactors[zoomIndex], false));
                button.setImageResource(zoomIcons[zoomIndex]);
            }
        }
    }

    /**
     * Checks the device through DeviceUtils, while initViews checks what the preview supports.
     * This method hides the button when the device reports no flashlight.
     */
    private void updateLightButtonIcon() {
        if (DeviceUtils.hasFlashlight(this)) {
            getLightButton().setImageResource(MirrorApplication.getInstance().isFlashlightOn() ? R.drawable.ic_flash_on
                    : R.drawable.ic_flash_off);
        } else {
            getLightButton().setVisibility(View.GONE);
        }
    }

    private void toggleFlashlight() {
        // The new state is the inverse of the stored application flag, not of whatever the camera
        // currently reports.
        setFlashlight(!MirrorApplication.getInstance().isFlashlightOn());
    }

    private void toggleFlashIfAvailable() {
        if (getPreview().isFlashlightSupported()) {
            toggleFlashlight();
        }
    }

    /**
     * Keeps four places in step: the preview's torch, the button icon, the stored application flag
     * and the shared FlashlightStateManager state. Each change is also logged.
     */
    private void setFlashlight(boolean flashlightEnabled) {
        getPreview().setFlashlightEnabled(flashlightEnabled);
        getLightButton().setImageResource(flashlightEnabled ? R.drawable.ic_flash_on
                : R.drawable.ic_flash_off);
        MirrorApplication.getInstance().setFlashlightOn(flashlightEnabled);
        FlashlightStateManager.getInstance().setState(this, flashlightEnabled);
        Analytics.logEvent(Analytics.flashlightEvent(flashlightEnabled));
    }

    @Override
    protected Feedback createFeedback() {
        // Six quiz items are added in this order, and the pro flag is read from the application at
        // the moment the feedback is built.
        return new Feedback.Builder().setTheme(R.style.Theme_Feedback_Mirror)
                .setProVersion(MirrorApplication.getInstance().isProVersion())
                .addQuizItem(R.string.feedback_camera_doesnt_work)
                .addQuizItem(R.string.feedback_poor_preview_quality)
                .addQuizItem(R.string.mg_feedback_problem_with_focus)
                .addQuizItem(R.string.mg_feedback_poor_magnification)
                .addQuizItem(R.string.mg_feedback_photo_doesnt_save)
                .addQuizItem(R.string.feedback_other)
                .build();
    }

    @Override
    protected PreviewOptions createPreviewOptions() {
        // The preview starts with the stored flash and negative-mode choices, so reopening the
        // screen restores them.
        boolean isFlashOn = MirrorApplication.getInstance().isFlashlightOn();
        boolean isNegativeOn = MirrorApplication.getInstance().isNegativeModeOn();
        return new PreviewOptions(false, isFlashOn, isNegativeOn);
    }

    @Override
    protected void onHardwareFlashToggle() {
        toggleFlashIfAvailable();
    }

    @Override
    protected void resetPreviewState() {
        super.resetPreviewState();

        // Resetting sets the angle back to 0 and pushes that angle to the preview straight away,
        // so no old rotation stays on screen.
        rotator.setAngle(0);
        getPreview().setRotation(rotator.getAngle());
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The rotate button shows only while the preview is frozen.
        stateChanges.addChange(PreviewState.NORMAL, new VisibilityChange(ImageButton.INVISIBLE, new View[]{rotateButton}));
        stateChanges.addChange(PreviewState.FROZEN, new VisibilityChange(ImageButton.VISIBLE, new View[]{rotateButton}));

        // Negative mode is added to the state changes only when supported. Otherwise, the button
        // is left as the layout sets it.
        if (getPreview().isNegativeModeSupported()) {
            negativeModeButton.setImageResource(MirrorApplication.getInstance().isNegativeModeOn() ?
                    R.drawable.ic_negative_on : R.drawable.ic_negative_off);
            // Visible in the normal state, hidden when frozen, and given a ViewStateChange in the
            // normal state as well.
            stateChanges.addChange(PreviewState.NORMAL, new VisibilityChange(ImageButton.VISIBLE, new View[]{negativeModeButton}));
            stateChanges.addChange(PreviewState.NORMAL, new ViewStateChange(negativeModeButton));
            stateChanges.addChange(PreviewState.FROZEN, new VisibilityChange(ImageButton.INVISIBLE, new View[]{negativeModeButton}));
            negativeModeButton.setVisibility(View.VISIBLE);
        }

        if (getPreview().isFlashlightSupported()) {
            getLightButton().setImageResource(MirrorApplication.getInstance().isFlashlightOn() ? R.drawable.ic_flash_on
                    : R.drawable.ic_flash_off);
        } else {
            getLightButton().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFlashToggleRequested(boolean animate) {
        toggleFlashIfAvailable();
    }

    @Override
    protected void onExposureSeekBarChanged(SeekBar seekBar, int progress, boolean fromUser) {
        getPreview().setExposureProgress(progress, fromUser);
    }

    @Override
    protected void onZoomSeekBarChanged(SeekBar seekBar, int progress, boolean fromUser) {
        getPreview().setZoomProgress(progress, fromUser);
    }

    @OnClick(R.id.light_button)
    public void onFlashClick() {
        if (getPreview().isFlashlightSupported()) {
            toggleFlashlight();
        }
    }

    @OnClick(R.id.zoom_button)
    public void onSwZoomClick(ImageButton button) {
        zoomHelper.cycleZoom();
        if (getPreview().isFrozen()) freezeZoomHelper.applyZoom(true);
        else zoomHelper.applyZoom(true);
    }

    @OnClick(R.id.negative_button)
    public void onNegativeModeClick() {
        // The stored flag is read before anything changes. The preview and icon are set to its
        // opposite, and then that opposite is saved and logged.
        boolean negativeModeEnabled = MirrorApplication.getInstance().isNegativeModeOn();

        if (negativeModeEnabled) {
            getPreview().setNegativeMode(false);
            negativeModeButton.setImageResource(R.drawable.ic_negative_off);
        } else {
            getPreview().setNegativeMode(true);
            negativeModeButton.setImageResource(R.drawable.ic_negative_on);
        }

        boolean negativeOn = !negativeModeEnabled;

        MirrorApplication.getInstance().setNegativeModeOn(negativeOn);
        Analytics.logEvent(AnalyticsEvents.negativeModeEvent(negativeOn));
    }

    @OnClick(R.id.rotate_button)
    public void onRotateClick() {
        Analytics.logEvent(Analytics.rotateEvent());
        // rotator.rotate runs the start and end actions set in onCreate, hiding the preview border
        // during the rotation and showing it afterwards.
        rotator.rotate(getPreview());
        getPreview().onRotated();
    }

    @Override
    protected void onCreate(Bundle args) {
        // The rotator is built before super.onCreate, while the zoom helpers are built after it.
        // The helpers capture zoomButton and getPreview() as they are at that point, so both must
        // already be set.
        rotator = new PreviewRotator();
        rotator.setOnStartAction(() -> getPreviewBorder().hide());
        rotator.setOnEndAction(() -> getPreviewBorder().show());

        super.onCreate(args);

        zoomHelper = new ZoomHelper(zoomButton, getPreview());
        freezeZoomHelper = new ZoomHelper(zoomButton, getPreview());

        // Freezing and unfreezing reapply the current zoom step through the matching helper. The
        // label is suppressed because this change was not started by the user.
        getPreview().setFreezePreviewListener(new Preview.FreezePreviewListener() {
            @Override
            public void onUnfrozen() {
                zoomHelper.applyZoom(false);
            }

            @Override
            public void onFrozen() {
                freezeZoomHelper.applyZoom(false);
            }
        });
    }

    @Override
    protected void onStartup() {
        // On the first launch only, the flashlight is toggled, provided the preview supports one.
        if (MirrorApplication.getInstance().getLaunchCount() == 1) {
            onFlashToggleRequested(false);
        }
    }

    @Override
    protected void onResume() {
        // The listener is registered before super.onResume, so it is in place before the base
        // resumes the preview.
        FlashlightStateManager.getInstance().register(this, stateListener);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        FlashlightStateManager.getInstance().unregister(this);
        // Leaving the screen reports the flashlight as off to the shared manager. The application
        // flag is left untouched, so onPreviewResumed can turn the torch back on.
        FlashlightStateManager.getInstance().setState(this, false);
    }

    @Override
    public void onPreviewResumed() {
        super.onPreviewResumed();

        boolean isFlashOn = MirrorApplication.getInstance().isFlashlightOn();
        // Only a stored on-state is reapplied. An off flag needs no action because onPause already
        // reported off.
        if (isFlashOn) {
            setFlashlight(true);
        }
    }

    @Override
    public void showExposure(float zoomFactor) {
        // Positive values get "+" and others get a space, because negative values carry their own
        // minus sign. For example, 1.5 gives "+1.5ev", -1.0 gives " -1.0ev" and 0.0 gives "
        // 0.0ev".
        String sign = zoomFactor > 0 ? "+" : " ";
        String text = String.format("%s%sev", sign, zoomFactor);
        valueLabel.showValue(text);
    }

    @Override
    public void showZoom(float zoomFactor) {
        // For example, 2.0 is shown as "x2.0".
        String text = String.format("x%s", zoomFactor);
        valueLabel.showValue(text);
    }

    @Override
    public void onPreviewVisibilityChanged(boolean visible) {
        super.onPreviewVisibilityChanged(visible);
        if (visible) {
            // The icon and layout are refreshed only when the preview becomes visible. Hiding it
            // changes nothing here.
            updateLightButtonIcon();
            getPreview().requestLayout();
        }
    }

    // The members its bases declare abstract, which this screen lacked: its layout, the drawer's
    // items and the front camera's settings.
    @Override
    public int getMainContentLayoutResource() {
        return R.layout.activity_mirror_camera_legacy;
    }

    @Override
    public int getDrawerContentRes() {
        return R.layout.drawer_content_mirror_legacy;
    }

    @Override
    public CameraSettings createFotoapparatManager() {
        // Only the front-camera flag is set, taken from isFrontCamera().
        CameraSettings settings = new CameraSettings();
        settings.setFrontCamera(isFrontCamera());
        return settings;
    }
}
