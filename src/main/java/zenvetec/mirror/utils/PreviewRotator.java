package zenvetec.mirror.utils;

import android.view.View;

/**
 * Turns the legacy camera's frozen preview by 90 degrees per call, animated; the start and end
 * actions run around each turn.
 */
public class PreviewRotator {
    private float angle;
    private Runnable onStartAction;
    private Runnable onEndAction;

    public void setOnStartAction(Runnable action) {
        onStartAction = action;
    }

    public void setOnEndAction(Runnable action) {
        onEndAction = action;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void rotate(View view) {
        angle = (angle + 90) % 360;
        if (view.getRotation() > angle) view.setRotation(view.getRotation() - 360);
        if (onStartAction != null) onStartAction.run();
        view.animate().rotation(angle).setDuration(300).withEndAction(() -> {
            if (onEndAction != null) onEndAction.run();
        }).start();
    }
}
