/*
 * Supplies ViewTransitionBase operations by calling the matching public View and ViewGroup methods
 * directly. setLeftTopRightBottom, setTransitionVisibility and the two matrix transforms are
 * public only from API 29, so this helper needs at least that level.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTransitionHelper extends ViewTransitionBase {
    @Override // unnamed.ViewTransitionBase
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override // unnamed.ViewTransitionBase
    public final void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override // unnamed.ViewTransitionBase
    public final void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        // Sets all four bounds in one call, without requesting a layout pass.
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override // unnamed.ViewTransitionBase
    public final void setTransitionVisibility(View view, int i) {
        // Changes visibility for transition purposes without going through setVisibility.
        view.setTransitionVisibility(i);
    }

    @Override // unnamed.ViewTransitionBase
    public final void transformToGlobal(View view, Matrix matrix) {
        // Modifies the matrix in place so that it maps this view's local coordinates to on-screen
        // coordinates.
        view.transformMatrixToGlobal(matrix);
    }

    @Override // unnamed.ViewTransitionBase
    public final void transformToLocal(ViewGroup viewGroup, Matrix matrix) {
        // The reverse of transformToGlobal: the matrix is modified in place to map screen
        // coordinates into the group's local space.
        viewGroup.transformMatrixToLocal(matrix);
    }
}
