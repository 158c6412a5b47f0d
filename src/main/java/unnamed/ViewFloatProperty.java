/*
 * Named float property over an Android View, selected by an integer id, so that one class can
 * drive animations of many view attributes. getValue and setValue switch on the same ids: 0 is Y,
 * 1 is Z, 2 is alpha, 3 and 4 are scroll X and Y, 5 to 7 are translation X, Y and Z, 8 and 9 are
 * scale X and Y, 10 to 12 are the rotations, and any other id is X. The two switches must keep the
 * same mapping, or a value read from one attribute would be written to another.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewFloatProperty extends PropertyAccessor {
    /**
     * Set once per instance; the objects passed in must be Views, or the casts throw
     * ClassCastException.
     */
    public final int propertyId;

    public ViewFloatProperty(String str, int i) {
        super(str);
        this.propertyId = i;
    }

    @Override // unnamed.PropertyAccessor
    public final float getValue(Object obj) {
        switch (this.propertyId) {
            case 0:
                return ((View) obj).getY();
            case 1: {
                View view = (View) obj;
                return view.getZ();
            }
            case 2:
                return ((View) obj).getAlpha();
            case 3:
                // Scroll offsets are ints widened to float, so reads always return whole numbers.
                return ((View) obj).getScrollX();
            case 4:
                return ((View) obj).getScrollY();
            case 5:
                return ((View) obj).getTranslationX();
            case 6:
                return ((View) obj).getTranslationY();
            case 7: {
                View view = (View) obj;
                return view.getTranslationZ();
            }
            case 8:
                return ((View) obj).getScaleX();
            case 9:
                return ((View) obj).getScaleY();
            case 10:
                return ((View) obj).getRotation();
            case 11:
                return ((View) obj).getRotationX();
            case 12:
                return ((View) obj).getRotationY();
            default:
                // X is the fallback for every unmatched id, negatives included.
                return ((View) obj).getX();
        }
    }

    @Override // unnamed.PropertyAccessor
    public final void setValue(Object obj, float f) {
        switch (this.propertyId) {
            case 0:
                ((View) obj).setY(f);
                return;
            case 1: {
                View view = (View) obj;
                view.setZ(f);
                return;
            }
            case 2:
                ((View) obj).setAlpha(f);
                return;
            // The int cast truncates toward zero: 12.7 scrolls to 12 and -0.9 to 0, so small
            // animated steps can round away.
            case 3:
                ((View) obj).setScrollX((int) f);
                return;
            case 4:
                ((View) obj).setScrollY((int) f);
                return;
            case 5:
                ((View) obj).setTranslationX(f);
                return;
            case 6:
                ((View) obj).setTranslationY(f);
                return;
            case 7: {
                View view = (View) obj;
                view.setTranslationZ(f);
                return;
            }
            case 8:
                ((View) obj).setScaleX(f);
                return;
            case 9:
                ((View) obj).setScaleY(f);
                return;
            case 10:
                ((View) obj).setRotation(f);
                return;
            case 11:
                ((View) obj).setRotationX(f);
                return;
            case 12:
                ((View) obj).setRotationY(f);
                return;
            default:
                ((View) obj).setX(f);
                return;
        }
    }
}
