/*
 * Completion callback for an item animation on one view holder, where index 0 finishes a remove
 * animation and any other index an add animation. A true Boolean argument resets the view first.
 * The animator is then told this holder finished, and when nothing is left running, that all
 * animations finished.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewRemovalCallback implements Function1 {
    public final int index;
    public final RecyclerView.ViewHolder holder;
    public final ListItemAnimator owner;

    public ViewRemovalCallback(ListItemAnimator animator, RecyclerView.ViewHolder viewHolder, int i) {
        this.index = i;
        this.owner = animator;
        this.holder = viewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        RecyclerView.ViewHolder viewHolder = this.holder;
        ListItemAnimator animator = this.owner;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                if (booleanValue) {
                    View view = viewHolder.itemView;
                    // getClass throws NullPointerException when itemView is null, before resetView
                    // runs.
                    view.getClass();
                    ListItemAnimator.resetView(view);
                }
                animator.dispatchAnimationFinished(viewHolder);
                // isRunning is checked before the holder leaves its pending set.
                if (!animator.isRunning()) {
                    animator.dispatchAnimationsFinished();
                }
                // Only the remove set is touched here, while the default branch removes from the
                // add set.
                animator.removeAnimations.remove(viewHolder);
                return Unit.INSTANCE;
            default:
                if (booleanValue) {
                    View view2 = viewHolder.itemView;
                    view2.getClass();
                    ListItemAnimator.resetView(view2);
                }
                animator.dispatchAnimationFinished(viewHolder);
                if (!animator.isRunning()) {
                    animator.dispatchAnimationsFinished();
                }
                animator.addAnimations.remove(viewHolder);
                return Unit.INSTANCE;
        }
    }
}
