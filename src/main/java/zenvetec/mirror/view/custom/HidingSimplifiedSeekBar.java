/*
 * Seek bar that keeps the base bar's behaviour but never shows a value label, since every label
 * hook is overridden with an empty body.
 */
package zenvetec.mirror.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import ui.views.seekbar.SimplifiedSeekBar;

public final class HidingSimplifiedSeekBar extends SimplifiedSeekBar {

    public HidingSimplifiedSeekBar(Context context, AttributeSet attrs) {
        // Zero means no default style attribute is looked up from the theme.
        super(context, attrs, 0);
    }

    @Override
    public void hideLabel() {
    }

    @Override
    public void showLabel() {
    }

    // Draws nothing on top of the bar.
    @Override
    public void drawLabel(Canvas canvas) {
    }

    @Override
    public void updateLabel() {
    }
}
