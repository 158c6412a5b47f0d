/*
 * Keeps float values paired with times in parallel arrays sorted by time. Each insert grows both
 * arrays by one and places the pair at its sorted position.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;

import java.util.Arrays;

public class TimedSamples {
    public double[] derived;
    public MonotonicCurveFit interpolator;
    public int count = 0;
    public float[] values = new float[0];
    public double[] times = new double[0];

    public final void insert(double d, float f) {
        int length = this.values.length + 1;
        // When the time is absent, binarySearch returns -(insertion point)-1, which is turned back
        // into the insertion point: inserting 2 into [1,3] gives -2, then index 1. An equal time
        // is placed at the found index, ahead of the existing entry.
        int binarySearch = Arrays.binarySearch(this.times, d);
        if (binarySearch < 0) {
            binarySearch = -binarySearch;
            binarySearch--;
        }
        this.times = Arrays.copyOf(this.times, length);
        this.values = Arrays.copyOf(this.values, length);
        // derived is replaced by a new zero-filled array of the new length on every insert.
        this.derived = new double[length];
        double[] dArr = this.times;
        System.arraycopy(dArr, binarySearch, dArr, binarySearch + 1, (length - binarySearch) - 1);
        System.arraycopy(this.values, binarySearch, this.values, binarySearch + 1, (length - binarySearch) - 1);
        this.times[binarySearch] = d;
        this.values[binarySearch] = f;
    }

    @Override
    public final String toString() {
        return "pos =" + Arrays.toString(this.times) + " period=" + Arrays.toString(this.values);
    }
}
