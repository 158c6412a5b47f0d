/*
 * Lays out a header view and a RecyclerView in the same frame. On the first layout with at least
 * two children, it adds the header's measured height to the list's top padding. The first item
 * then starts below the header, while later items scroll through that area. Layout throws a
 * RuntimeException when fewer than two children exist or none is a RecyclerView.
 */
package com.zenrolio.foundation.android.userinteraction.drawer;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHeaderLayout extends FrameLayout {
    /**
     * Stops the padding from being added on every layout pass: with a 120 px header and 8 px top
     * padding, the first pass gives 128; a second pass without this flag would give 248.
     */
    public boolean paddingApplied;

    public RecyclerViewHeaderLayout(Context context) {
        super(context);
    }

    public RecyclerViewHeaderLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecyclerViewHeaderLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @TargetApi(21)
    public RecyclerViewHeaderLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (getChildCount() >= 2) {
            // Push the list content below the header once.
            if (!paddingApplied) {
                RecyclerView recyclerView = null;
                View view = null;
                // The last RecyclerView child and the last other child win, so extra children of
                // either kind are ignored.
                for (int i5 = 0; i5 < getChildCount(); i5++) {
                    View childAt = getChildAt(i5);
                    if (childAt instanceof RecyclerView) {
                        recyclerView = (RecyclerView) childAt;
                    } else {
                        view = childAt;
                    }
                }
                if (recyclerView == null) {
                    throw new RuntimeException(RecyclerViewHeaderLayout.class.getSimpleName() + " hasn't found RecyclerView.");
                } else {
                    int measuredHeight = view.getMeasuredHeight();
                    // Lets items draw inside the new top padding, so they scroll up into the
                    // header's area instead of being cut off at the padding edge.
                    recyclerView.setClipToPadding(false);
                    // The list keeps its own start and end padding (the lost ViewPadding.getHorizontalPadding).
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop() + measuredHeight, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    // Starts at the first item so it sits just under the header once the padding
                    // changes.
                    recyclerView.scrollToPosition(0);
                    paddingApplied = true;
                }
            }
            super.onLayout(z, i, i2, i3, i4);
            return;
        }
        throw new RuntimeException(RecyclerViewHeaderLayout.class.getSimpleName() + " must contain header and RecyclerView.");
    }
}
