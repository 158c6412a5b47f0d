/*
 * Interpolator base that also makes subclasses report a current value.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AbstractInterpolator implements Interpolator {
    public abstract float currentValue();
}
