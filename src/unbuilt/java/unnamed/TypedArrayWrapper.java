/*
 * Reads styled attributes from a TypedArray. A resource reference is resolved through the context
 * with helper loaders instead of the array's own getters, which serve only as fallbacks. Callers
 * get an instance from one of the two factories, read values, and then call recycle.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class TypedArrayWrapper {
    public final Context context;
    public final TypedArray typedArray;
    /**
     * Created on the first getFont call with a font resource and reused after that.
     */
    public TypedValue tempValue;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs));
    }

    public static TypedArrayWrapper obtainStyled(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public final ColorStateList getColorStateList(int i) {
        TypedArray array = this.typedArray;
        // The resource reference is tried first. If the attribute has no value, the id is 0 or the
        // loader returns null, the array's own color list is used.
        if (array.hasValue(i)) {
            int resourceId = array.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return array.getColorStateList(i);
    }

    public final Drawable getDrawable(int i) {
        TypedArray array = this.typedArray;
        if (array.hasValue(i)) {
            int resourceId = array.getResourceId(i, 0);
            if (resourceId != 0) {
                // A nonzero resource id returns the loader's result directly, with no fallback to
                // the array.
                return Coroutines.getDrawable(this.context, resourceId);
            }
        }
        return array.getDrawable(i);
    }

    public final Drawable getCachedDrawable(int i) {
        Drawable drawable;
        if (this.typedArray.hasValue(i)) {
            int resourceId = this.typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableCache drawableCache = DrawableCache.getInstance();
                Context ctx = this.context;
                // Unlike getDrawable, this returns null when there is no resource reference, and
                // it loads through the shared cache while holding the cache's lock.
                synchronized (drawableCache) {
                    drawable = drawableCache.cache.loadDrawable(ctx, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final Typeface getFont(int i, int style, TypefaceResultCallback callback) {
        int resourceId = this.typedArray.getResourceId(i, 0);
        if (resourceId != 0) {
            if (this.tempValue == null) {
                this.tempValue = new TypedValue();
            }

            TypedValue value = this.tempValue;
            ThreadLocal threadLocal = TypefaceLoader.cachedValue;
            Context ctx = this.context;
            // A restricted context gets no font, and a resource id of 0 also gives null.
            if (!ctx.isRestricted()) {
                return TypefaceLoader.loadFont(ctx, resourceId, value, style, callback, true, false);
            }
            return null;
        }
        return null;
    }

    public final void recycle() {
        this.typedArray.recycle();
    }
}
