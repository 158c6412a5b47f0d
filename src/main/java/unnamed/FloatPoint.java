/*
 * Immutable pair of float values, first and second, set once at construction.
 */
package unnamed;

public final class FloatPoint {
    public final float first;
    public final float second;

    public FloatPoint(float f, float f2) {
        this.first = f;
        this.second = f2;
    }
}
