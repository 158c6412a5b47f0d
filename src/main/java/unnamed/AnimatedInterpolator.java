/*
 * Declares an interpolator that also reports its end fraction and whether it runs reversed.
 */
package unnamed;

public interface AnimatedInterpolator {

    float getEndFraction();

    boolean isReversed();

    float getInterpolation(float input);
}
