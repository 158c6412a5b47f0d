/*
 * Holds a Random source with double and float slots, each in primitive and boxed form.
 */
package unnamed;

import java.util.Random;

public final class RandomValues {
    public final Random random;

    public RandomValues(Random random) {
        this.random = random;

    }

    public Double boxedDoubleValue;
    public double doubleValue;

    public Float boxedFloatValue;
    public float floatValue;
}
