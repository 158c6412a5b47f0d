/*
 * Constant state whose newDrawable calls each return a new DrawableWrapper bound to this state;
 * any Resources passed in are ignored.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrapperDrawableState extends Drawable.ConstantState {
    public final DrawableSource source;

    public WrapperDrawableState(DrawableSource drawableSource) {
        this.source = drawableSource;
    }

    @Override
    public int getChangingConfigurations() {
        // Reports no configuration changes that would need a rebuilt drawable.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        return new DrawableWrapper(this);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new DrawableWrapper(this);
    }
}
