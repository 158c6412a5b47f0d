/*
 * A ConstantState that wraps another and builds a WrapperDrawable around each drawable the wrapped
 * state creates. Theme and configuration queries go straight to the wrapped state. Each
 * newDrawable variant creates the wrapper with null and 0 and sets its delegate to a fresh
 * drawable from the matching wrapped call. It then points the delegate's callback at the wrapper's
 * callback field.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class WrappedConstantState extends Drawable.ConstantState {

    public final Drawable.ConstantState wrapped;

    public WrappedConstantState(Drawable.ConstantState state) {
        this.wrapped = state;
    }

    @Override
    public final Drawable newDrawable() {
        WrapperDrawable drawable = new WrapperDrawable(null, 0);
        drawable.delegate = this.wrapped.newDrawable();
        // Hooks the new delegate to the wrapper's callback field, so the delegate's redraw and
        // scheduling requests reach whatever that field holds.
        drawable.delegate.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        WrapperDrawable drawable = new WrapperDrawable(null, 0);
        drawable.delegate = this.wrapped.newDrawable(res);
        drawable.delegate.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        WrapperDrawable drawable = new WrapperDrawable(null, 0);
        drawable.delegate = this.wrapped.newDrawable(res, theme);
        drawable.delegate.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }
}
