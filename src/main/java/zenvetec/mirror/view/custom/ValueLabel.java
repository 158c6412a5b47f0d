package zenvetec.mirror.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The label over the preview that shows the value just set, e.g. "x2.0" or "+1.0ev". It shows
 * each value at once and fades out a while after the last one.
 */
public final class ValueLabel extends TextView {

    private static final long SHOW_MS = 1500L;

    private final Runnable fadeOut = () -> animate().alpha(0f);

    public ValueLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(0f);
    }

    public void showValue(String text) {
        setText(text);
        animate().cancel();
        setAlpha(1f);
        removeCallbacks(fadeOut);
        postDelayed(fadeOut, SHOW_MS);
    }
}
