/*
 * One-shot layout listener that starts a bottom sheet's spring animation when a scroll view's
 * content fits without scrolling.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.dynamicanimation.animation.SpringAnimation;

public final class ScrollableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PricesAnimator controller;
    public final View scrollView;
    public final View target;

    public ScrollableLayoutListener(View view, View view2, PricesAnimator pricesAnimator) {
        this.target = view;
        this.scrollView = view2;
        this.controller = pricesAnimator;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // The listener removes itself first, so it acts on only one layout pass; it must have been
        // registered on the target's observer for this removal to detach it.
        this.target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View view = this.scrollView;
        boolean canScrollVertically = view.canScrollVertically(1);
        boolean canScrollVertically2 = view.canScrollVertically(-1);
        // canScrollVertically(1) checks downward and canScrollVertically(-1) checks upward; the
        // content fits only when both are false.
        if (!canScrollVertically && !canScrollVertically2) {
            BottomSheet bottomSheet = this.controller.sheet;
            // Without a sheet the check still runs, but nothing is animated.
            if (bottomSheet != null) {
                SpringAnimation springAnimator = bottomSheet.animator;
                // The spring restarts from 0 toward its configured final position.
                springAnimator.setStartValue(0.0f);
                springAnimator.start();
            }
        }
    }
}
