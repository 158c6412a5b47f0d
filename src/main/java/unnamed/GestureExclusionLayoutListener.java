/*
 * Once the pager has been laid out, marks the whole area of its inner RecyclerView as a system
 * gesture exclusion zone. The listener acts a single time and then unregisters itself.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewUserReviewsBinding;

import androidx.core.view.ViewGroupKt;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class GestureExclusionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public final ViewUserReviewsBinding binding;

    public GestureExclusionLayoutListener(View view, ViewUserReviewsBinding userReviewBinding) {
        this.view = view;
        this.binding = userReviewBinding;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first means the work runs only on the first global layout and not on
        // every later one.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ViewPager2 viewPager = this.binding.pager;
        // Only the pager's first child is checked. If it is missing or is not a RecyclerView,
        // nothing is excluded.
        Object firstChild = SequencesKt.firstOrNull(ViewGroupKt.getChildren(viewPager));
        RecyclerView recyclerView;
        if (firstChild instanceof RecyclerView) {
            recyclerView = (RecyclerView) firstChild;
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            // Width and height are read after layout, so a 1080x600 list gets Rect(0, 0, 1080,
            // 600) in its own coordinates.
            recyclerView.setSystemGestureExclusionRects(CollectionsKt.listOf(new Rect(0, 0, recyclerView.getWidth(), recyclerView.getHeight())));
        }
    }
}
