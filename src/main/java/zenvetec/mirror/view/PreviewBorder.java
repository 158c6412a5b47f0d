/*
 * Marks a frozen preview by drawing a coloured band along the view's edges. onDraw cuts an inner
 * rectangle out of the canvas using clipPath, then fills what remains with borderPaint. setState
 * rebuilds that rectangle from the current size and freeze_border_width, and picks the paint
 * colour, so the band appears only after setState is called with frozenState. The constructors all
 * run init, which starts the paint transparent and builds a 125 ms decelerating animator from 0 to
 * 1 whose updates go to an UpdateListener; this class never starts it. hide and show change only
 * visibility and leave the state as it is.
 */
package zenvetec.mirror.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import zenvetec.mobile.magnifier.R;

import animation.UpdateListener;

import frame.FrameShape;

public class PreviewBorder extends View {

    /**
     * Assigned 0 in the static block; setState treats it, like every value other than frozenState,
     * as a transparent border.
     */
    public static final int defaultState;
    public final Path clipPath;
    public final Paint borderPaint;
    public final FrameShape leftFrame = new FrameShape();
    public final FrameShape rightFrame = new FrameShape();
    public ValueAnimator fadeAnimator;
    /** The state of a frozen frame: a border in freeze_border's colour. */
    public final int frozenState = 1;

    static {
        defaultState = 0;
    }

    public PreviewBorder(Context context) {
        super(context);
        new RectF();
        clipPath = new Path();
        borderPaint = new Paint();
        // init runs after clipPath and borderPaint are assigned, because it sets the colour on
        // borderPaint.
        init();
    }

    public PreviewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RectF();
        clipPath = new Path();
        borderPaint = new Paint();
        init();
    }

    public PreviewBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RectF();
        clipPath = new Path();
        borderPaint = new Paint();
        init();
    }

    @TargetApi(21)
    public PreviewBorder(
            Context context, AttributeSet attrs, int defStyleAttr, int style) {
        super(context, attrs, defStyleAttr, style);
        new RectF();
        clipPath = new Path();
        borderPaint = new Paint();
        init();
    }

    public final void init() {
        Resources res = getResources();
        // The frame dimensions are looked up but their values are not used.
        res.getDimension(R.dimen.light_frame_left_margin);
        rightFrame.getClass();
        res.getDimension(R.dimen.light_frame_right_margin);
        res.getDimension(R.dimen.light_frame_top_margin);
        res.getDimension(R.dimen.light_frame_bottom_margin);
        res.getDimension(R.dimen.light_frame_edge_radius);
        res.getDimension(R.dimen.freeze_border_width);
        leftFrame.getClass();
        res.getColor(R.color.freeze_border);
        borderPaint.setColor(Color.TRANSPARENT);

        fadeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(125);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        // Each animation frame is reported to an UpdateListener built with this view.
        fadeAnimator.addUpdateListener(new UpdateListener(this, 7));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // DIFFERENCE removes the inner rectangle, so the full-view fill below covers only the edge
        // band; before setState the path is empty, the whole view is filled, and the paint is
        // still transparent.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
    }

    /** Shows the frozen border in frozenState, none in defaultState. */
    public void setState(int state) {
        // The border is the band of freeze_border_width along the edges.
        float width = getResources().getDimension(R.dimen.freeze_border_width);
        clipPath.reset();
        // The size is read at call time: a 1000 by 600 view with width 8 gets a hole from 8 to 992
        // by 8 to 592, leaving an 8-pixel band, and a later resize keeps the old hole until
        // setState runs again.
        clipPath.addRect(width, width, getWidth() - width, getHeight() - width, Path.Direction.CW);
        borderPaint.setColor(state == frozenState ? getResources().getColor(R.color.freeze_border) : Color.TRANSPARENT);
        // invalidate schedules onDraw so the new path and colour take effect.
        invalidate();
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
