/*
 * Shared base for the mirror screens that sets the subclass's layout, passes user-driven zoom and
 * exposure bar changes to the preview, and tracks whether the light frame is on. A double tap on
 * the preview clicks the light button. turnOnLightWithUnfreeze lets a caller put off a light
 * toggle until the preview next leaves the frozen state, which toggleFreeze checks after the base
 * toggle.
 */
package zenvetec.mirror;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;
import zenvetec.mobile.magnifier.R;
import zk.Analytics;

public abstract class MirrorBaseActivity extends BaseCameraActivity {
    private ImageButton lightButton;
    private boolean lightIsOn = false;
    private boolean turnOnLightWithUnfreeze = false;

    /**
     * Looks up R.id.light_button once and caches it. It can still return null if the layout has no
     * such view, which onPreviewDoubleTap guards against.
     */
    public final ImageButton getLightButton() {
        if (this.lightButton == null) {
            this.lightButton = (ImageButton) findViewById(R.id.light_button);
        }
        return this.lightButton;
    }

    public final boolean getLightIsOn() {
        return this.lightIsOn;
    }

    public abstract int getMainContentLayoutResource();

    public final boolean getTurnOnLightWithUnfreeze() {
        return this.turnOnLightWithUnfreeze;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getMainContentLayoutResource());
    }

    @Override
    public void onExposureBarProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
        // Only changes made by the user are passed on, so progress set from code does not push a
        // second update to the preview.
        if (fromUser) {
            getPreview().updateExposure(progress, true);
        }
    }

    @Override
    public void onPreviewDoubleTap() {
        ImageButton imageButton = getLightButton();
        if (imageButton != null) {
            imageButton.performClick();
        }
    }

    @Override
    public void onSubscriptionBannerClick() {
    }

    @Override
    public void onZoomBarProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
        if (fromUser) {
            getPreview().updateZoom(progress, true);
        }
    }

    public final void setLightButton(ImageButton imageButton) {
        this.lightButton = imageButton;
    }

    public final void setLightIsOn(boolean lightIsOn) {
        this.lightIsOn = lightIsOn;
    }

    public final void setTurnOnLightWithUnfreeze(boolean turnOnLightWithUnfreeze) {
        this.turnOnLightWithUnfreeze = turnOnLightWithUnfreeze;
    }

    @Override
    public boolean shouldShowSubscriptionBanner() {
        return false;
    }

    @Override
    public void toggleFreeze() {
        super.toggleFreeze();
        // Checked after super.toggleFreeze so that isFrozen reflects the new state. The flag is
        // cleared first so the light toggles only once per request.
        if (!getPreview().isFrozen() && this.turnOnLightWithUnfreeze) {
            this.turnOnLightWithUnfreeze = false;
            toggleLightFrame(true);
        }
    }

    public void toggleLightFrame(boolean automatic) {
        // Flips the state rather than setting it, so a call while the light is already on turns it
        // off. The event is logged only on the change from off to on.
        boolean isOn = !this.lightIsOn;
        this.lightIsOn = isOn;
        if (isOn) {
            Analytics.logEvent(Analytics.createEvent("Main", "LightFrame"));
        }
    }

    @Override
    public boolean emulateHardwareZoom() {
        return true;
    }

    @Override
    public boolean shouldDelayBeforeLoading() {
        return false;
    }
}
