/*
 * Extends SeekBarHelper to read seek-bar attributes. Drawable index 0 becomes the bar's thumb,
 * index 1 becomes tintableThumb, and indices 2 and 3 give its tint list and tint mode. applyTint
 * puts the recorded tint on tintableThumb, and drawTickMarks stamps that drawable at max + 1
 * evenly spaced points along the bar's vertical centre. Nothing is drawn until loadFromAttributes
 * has set tintableThumb.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class ThumbTintHelper extends SeekBarHelper {
    /**
     * These two flags are set only when the attributes supply a tint list or a tint mode, so
     * otherwise applyTint leaves the drawable's own tint alone.
     */
    public boolean hasTintList;
    public boolean hasTintMode;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * This drawable comes from attribute index 1, not the bar's thumb; drawTickMarks stamps it
     * repeatedly.
     */
    public Drawable tintableThumb;
    public final TintableSeekBar seekBar;

    public ThumbTintHelper(TintableSeekBar seekBar) {
        super(seekBar);
        this.tintList = null;
        this.tintMode = null;
        this.hasTintList = false;
        this.hasTintMode = false;
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int theme) {
        super.loadFromAttributes(attrs, theme);
        TintableSeekBar view = this.seekBar;
        Context context = view.getContext();
        int[] styleable = StyleableAttrs.SEEK_BAR;
        TypedArrayWrapper wrapper = TypedArrayWrapper.obtainStyled(context, attrs, styleable, theme, 0);
        TypedArray typedArray = wrapper.typedArray;
        DrawableUtils.saveAttributeData(view, view.getContext(), styleable, attrs, wrapper.typedArray, theme);
        Drawable drawableIfKnown = wrapper.getCachedDrawable(0);
        if (drawableIfKnown != null) {
            view.setThumb(drawableIfKnown);
        }
        drawableIfKnown = wrapper.getDrawable(1);
        // Clears the old drawable's callback before it is replaced, so it no longer sends redraw
        // requests to the view.
        Drawable drawable = this.tintableThumb;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.tintableThumb = drawableIfKnown;
        if (drawableIfKnown != null) {
            // Binding the callback, layout direction and drawable state ties the new drawable to
            // the bar, so it can request redraws and match the bar's direction and state.
            drawableIfKnown.setCallback(view);
            drawableIfKnown.setLayoutDirection(view.getLayoutDirection());
            if (drawableIfKnown.isStateful()) {
                drawableIfKnown.setState(view.getDrawableState());
            }
            // This call runs before the tint attributes are read, so it uses any tint already
            // recorded; the final applyTint call applies the newly loaded values.
            applyTint();
        }
        view.invalidate();
        if (typedArray.hasValue(3)) {
            // The parser gets -1 as the default int and the current mode as its fallback.
            this.tintMode = TintModeParser.parseTintMode(typedArray.getInt(3, -1), this.tintMode);
            this.hasTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tintList = wrapper.getColorStateList(2);
            this.hasTintList = true;
        }
        // The TypedArray is recycled before the last applyTint because the tint values have
        // already been copied into fields.
        wrapper.recycle();
        applyTint();
    }

    public final void applyTint() {
        Drawable drawable = this.tintableThumb;
        if (drawable != null) {
            if (this.hasTintList || this.hasTintMode) {
                // mutate() gives the drawable its own state, so the tint does not change other
                // drawables built from the same resource.
                drawable = drawable.mutate();
                this.tintableThumb = drawable;
                if (this.hasTintList) {
                    drawable.setTintList(this.tintList);
                }
                if (this.hasTintMode) {
                    this.tintableThumb.setTintMode(this.tintMode);
                }
                drawable = this.tintableThumb;
                // Setting the state again lets a stateful tint list pick the colour for the bar's
                // current state.
                if (drawable.isStateful()) {
                    drawable.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        int i;
        if (this.tintableThumb != null) {
            TintableSeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            // When max is 0 or 1, nothing is drawn.
            if (max > 1) {
                i = 1;
                // Bounds are half-sizes centred on the origin, and a negative intrinsic size falls
                // back to a half-size of 1; for example, an 8x6 drawable gets bounds -4, -3, 4, 3.
                int intrinsicWidth = this.tintableThumb.getIntrinsicWidth();
                int intrinsicHeight = this.tintableThumb.getIntrinsicHeight();
                if (intrinsicWidth >= 0) {
                    i = intrinsicWidth / 2;
                }
                if (intrinsicHeight >= 0) {
                    intrinsicHeight /= 2;
                } else {
                    intrinsicHeight = 1;
                }
                this.tintableThumb.setBounds(-i, -intrinsicHeight, i, intrinsicHeight);
                // Example: width 220, padding 10 on each side and max 4 give a spacing of 50, so
                // marks land at x = 10, 60, 110, 160 and 210.
                float spacing = ((float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight())) / ((float) max);
                // save and restoreToCount undo the translations, so later drawing on the canvas is
                // not shifted.
                int save = canvas.save();
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
                for (i = 0; i <= max; i++) {
                    this.tintableThumb.draw(canvas);
                    canvas.translate(spacing, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
