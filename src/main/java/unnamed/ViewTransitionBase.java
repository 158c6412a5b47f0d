package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lost name (written from ViewTransitionHelper, which overrides these members): the base of the
 * view calls that transitions make, as androidx.transition keeps it package-private.
 */
public abstract class ViewTransitionBase {
    public abstract float getTransitionAlpha(View view);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    public abstract void setTransitionVisibility(View view, int visibility);

    public abstract void transformToGlobal(View view, Matrix matrix);

    public abstract void transformToLocal(ViewGroup viewGroup, Matrix matrix);
}
