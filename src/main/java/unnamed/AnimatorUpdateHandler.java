/*
 * Animator update listener that serves two kinds of view, chosen by the kind fixed at
 * construction. Kind 0 copies the animated fraction into a highlight view's alpha. Any other kind
 * rebuilds a rounded-corner view's clip path from its CornerShape at the current fraction and
 * redraws it. The animator must produce Float values, or the casts fail.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View target;

    public AnimatorUpdateHandler(View view, int i) {
        this.kind = i;
        this.target = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            // The animated value is used directly as alpha, so the animator should run within 0 to
            // 1.
            case 0:
                AreaHighlightView areaHighlightView = (AreaHighlightView) this.target;
                Object animatedValue = valueAnimator.getAnimatedValue();
                areaHighlightView.setAlpha(((Float) animatedValue).floatValue());
                return;
            // Every kind other than 0 lands here and casts the target to RoundedCornerView.
            default:
                RoundedCornerView roundedCornerView = (RoundedCornerView) this.target;
                Path path = roundedCornerView.path;
                RectF rectF = roundedCornerView.bounds;
                RoundedCornerView.CornerShape cornerShape = roundedCornerView.cornerShape;
                if (cornerShape != null) {
                    Object animatedValue2 = valueAnimator.getAnimatedValue();
                    float floatValue = ((Float) animatedValue2).floatValue();
                    // The view's edges are moved inward by the shape's insets at this fraction;
                    // for example left 10 with a leftInset of 4 gives 14, and right 200 with a
                    // rightInset of 4 gives 196.
                    float left = ((float) roundedCornerView.getLeft()) + cornerShape.leftInset(floatValue);
                    float top = ((float) roundedCornerView.getTop()) + cornerShape.topInset(floatValue);
                    float right = ((float) roundedCornerView.getRight()) - cornerShape.rightInset(floatValue);
                    float bottom = ((float) roundedCornerView.getBottom()) - cornerShape.bottomInset(floatValue);
                    rectF.set(left, top, right, bottom);
                    // The path is cleared first so it holds only this frame's rectangle instead of
                    // stacking one shape per frame.
                    path.reset();
                    path.addRoundRect(rectF, cornerShape.cornerRadius(floatValue), cornerShape.cornerRadius(floatValue), Path.Direction.CW);
                }
                // Invalidation runs even when cornerShape is null, so the view still redraws with
                // its previous path.
                roundedCornerView.invalidate();
                return;
        }
    }
}
