/*
 * Spaces gallery grid items: RecyclerView asks this decoration for each child's insets, and every
 * side gets the same offset except the top of adapter positions 0 to 2, so the first row starts
 * flush.
 */
package zenvetec.mirror.view.adapter.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Checks;

public final class GalleryItemDecorator extends RecyclerView.ItemDecoration {

    private final int offset;

    public GalleryItemDecorator(int offset) {
        this.offset = offset;
    }

    /**
     * A position of NO_POSITION (-1) also divides to row 0 and gets no top inset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Checks.checkParameterNotNull(outRect, "outRect");
        Checks.checkParameterNotNull(view, "view");
        Checks.checkParameterNotNull(parent, "parent");
        Checks.checkParameterNotNull(state, "state");
        // No top offset for the first row of three items
        outRect.top = parent.getChildAdapterPosition(view) / 3 == 0 ? 0 : offset;
        outRect.left = offset;
        outRect.right = offset;
        outRect.bottom = offset;
    }

}
