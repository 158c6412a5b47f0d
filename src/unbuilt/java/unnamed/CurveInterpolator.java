/*
 * Builds and samples a periodic curve from key points. buildCurve turns the points into a
 * CycleCurve that holds a spline of offset, phase and amplitude over position 0..1. It also holds
 * a table of period samples whose running integral gives the accumulated phase. valueAt then reads
 * that state at a position, picks a waveform by curveType, and scales and shifts it. buildCurve
 * must run after points are filled and before valueAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public abstract class CurveInterpolator {
    /**
     * Created only by buildCurve when at least one point exists.
     */
    public CycleCurve curve;
    public String label;
    /**
     * Passed into the samples' count, where valueAt uses it to choose the waveform.
     */
    public int curveType = 0;
    /**
     * When non-null, buildCurve parses it into the custom shape used by waveform 7.
     */
    public String pointsSpec = null;
    public int startOffset = 0;
    public final ArrayList<CyclePoint> points = new ArrayList<>();

    public final void buildCurve() {
        int size2 = this.points.size();
        // With no points nothing is built and curve keeps its previous value.
        if (size2 != 0) {
            Collections.sort(this.points, new SortComparator(3));
            double[] dArr = new double[size2];
            double[][] dArr2 = (double[][]) Array.newInstance(double.class, size2, 3);
            int i2 = this.curveType;
            String str = this.pointsSpec;
            CycleCurve cycleCurve = new CycleCurve();
            TimedSamples timedSamples = new TimedSamples();
            cycleCurve.samples = timedSamples;
            timedSamples.count = i2;
            if (str != null) {
                // Parses the comma-separated values between the parentheses of the spec.
                double[] dArr3 = new double[(str.length() / 2)];
                // Scanning starts after the first opening parenthesis, each comma ends one value,
                // and the closing parenthesis ends the last. For example, "(0, 0.5, 1)" yields 0,
                // 0.5 and 1.
                int indexOf = str.indexOf(40) + 1;
                int indexOf2 = str.indexOf(44, indexOf);
                int i3 = 0;
                while (indexOf2 != -1) {
                    dArr3[i3] = Double.parseDouble(str.substring(indexOf, indexOf2).trim());
                    indexOf = indexOf2 + 1;
                    indexOf2 = str.indexOf(44, indexOf);
                    i3++;
                }
                dArr3[i3] = Double.parseDouble(str.substring(indexOf, str.indexOf(41, indexOf)).trim());
                double[] copyOf = Arrays.copyOf(dArr3, i3 + 1);
                // For n values the shape is laid out three times, giving 3n - 2 knots. The middle
                // copy sits at times i/(n-1), and a right copy is one time unit later with values
                // raised by 1. A left copy has values and times lowered by 1 plus the spacing.
                double[][] dArr4 = new double[((copyOf.length * 3) - 2)][1];
                double[] dArr5 = new double[dArr4.length];
                double length = 1.0d / ((double) (copyOf.length - 1));
                int i4 = 0;
                while (i4 < copyOf.length) {
                    double d = copyOf[i4];
                    // With three values the spacing is 0.5, so the middle knots take indices 2 to
                    // 4 at times 0, 0.5 and 1. The right copy takes indices 5 and 6 at times 1.5
                    // and 2, and the left copy takes indices 0 and 1 at times -1 and -0.5, so all
                    // seven times ascend.
                    int length2 = (copyOf.length - 1) + i4;
                    dArr4[length2][0] = d;
                    double d2 = ((double) i4) * length;
                    dArr5[length2] = d2;
                    if (i4 > 0) {
                        // i = 0 is skipped so time 1, where the middle copy ends, is not repeated.
                        int length3 = ((copyOf.length - 1) * 2) + i4;
                        dArr4[length3][0] = 1.0d + d;
                        dArr5[length3] = d2 + 1.0d;
                        int i5 = i4 - 1;
                        dArr4[i5][0] = (d - 1.0d) - length;
                        dArr5[i5] = (d2 - 1.0d) - length;
                    }
                    i4++;
                }
                timedSamples.interpolator = new MonoSpline(dArr5, dArr4);
            }
            cycleCurve.amplitudes = new float[size2];
            cycleCurve.positions = new double[size2];
            cycleCurve.periods = new float[size2];
            cycleCurve.offsets = new float[size2];
            cycleCurve.phases = new float[size2];
            float[] fArr = new float[size2];
            // Assigned before the loop because the loop fills the curve's arrays through this
            // field.
            this.curve = cycleCurve;
            int i6 = 0;
            for (CyclePoint next : this.points) {
                float f2 = next.period;
                dArr[i6] = ((double) f2) * 0.01d;
                dArr2[i6][0] = (double) next.value;
                dArr2[i6][1] = (double) next.offset;
                dArr2[i6][2] = (double) next.phase;
                // Positions are percentages scaled to 0..1, so 25 becomes 0.25.
                this.curve.positions[i6] = ((double) next.position) / 100.0d;
                this.curve.periods[i6] = next.period;
                this.curve.offsets[i6] = next.offset;
                this.curve.phases[i6] = next.phase;
                this.curve.amplitudes[i6] = next.value;
                i6++;
            }
            CycleCurve cycleCurve2 = this.curve;
            float[] fArr2 = cycleCurve2.periods;
            TimedSamples timedSamples2 = cycleCurve2.samples;
            double[] dArr6 = cycleCurve2.positions;
            int length4 = dArr6.length;
            int[] iArr = new int[2];
            iArr[1] = 3;
            iArr[0] = length4;
            // One row per point holding offset, phase and amplitude, the three channels the spline
            // fits.
            double[][] dArr7 = (double[][]) Array.newInstance(double.class, iArr);
            float[] fArr3 = cycleCurve2.amplitudes;
            cycleCurve2.values = new double[(fArr3.length + 2)];
            double[] dArr8 = new double[(fArr3.length + 2)];
            // Samples at 0 and 1 copy the first and last periods so the table spans the full range
            // valueAt searches.
            if (dArr6[0] > 0.0d) {
                timedSamples2.insert(0.0d, fArr2[0]);
            }
            if (dArr6[dArr6.length - 1] < 1.0d) {
                timedSamples2.insert(1.0d, fArr2[fArr2.length - 1]);
            }
            for (int i8 = 0; i8 < dArr7.length; i8++) {
                dArr7[i8][0] = (double) cycleCurve2.offsets[i8];
                dArr7[i8][1] = (double) cycleCurve2.phases[i8];
                dArr7[i8][2] = (double) cycleCurve2.amplitudes[i8];
                // valueAt binary-searches times, so the inserted times must end up ascending.
                timedSamples2.insert(dArr6[i8], fArr2[i8]);
            }
            float[] fArr4 = timedSamples2.values;
            double d3 = 0.0d;
            // d3 is the plain sum of the samples and d4 their trapezoid integral over time.
            for (int i9 = 0; i9 < fArr4.length; i9++) {
                d3 += (double) fArr4[i9];
            }
            double d4 = 0.0d;
            for (int i10 = 1; i10 < fArr4.length; i10++) {
                int i11 = i10 - 1;
                d4 = (((double) ((fArr4[i11] + fArr4[i10]) / 2.0f)) * (timedSamples2.times[i10] - timedSamples2.times[i11])) + d4;
            }
            // Scaling by d3 / d4 makes the integral equal d3. For example, samples 2 and 2 at
            // times 0 and 1 sum to 4 and integrate to 2, so both become 4.
            for (int i12 = 0; i12 < fArr4.length; i12++) {
                fArr4[i12] *= (float) (d3 / d4);
            }
            // derived[k] is the running integral up to times[k]; samples 4 and 4 at times 0 and 1
            // give derived 0 and 4.
            timedSamples2.derived[0] = 0.0d;
            for (int i13 = 1; i13 < fArr4.length; i13++) {
                int i14 = i13 - 1;
                timedSamples2.derived[i13] = timedSamples2.derived[i14] + (((double) ((fArr4[i14] + fArr4[i13]) / 2.0f)) * (timedSamples2.times[i13] - timedSamples2.times[i14]));
            }
            // A lone point cannot be fitted, so valueAt uses that point's constants instead.
            if (dArr6.length > 1) {
                cycleCurve2.spline = SplineFit.create(0, dArr6, dArr7);
            } else {
                cycleCurve2.spline = null;
            }
            SplineFit.create(0, dArr, dArr2);
        }
    }

    public final float valueAt(float f) {
        CycleCurve cycleCurve = this.curve;
        SplineFit spline = cycleCurve.spline;
        double[] dArr = cycleCurve.values;
        // The spline writes offset, phase and amplitude into values[0..2], in the row order built
        // by buildCurve.
        if (spline != null) {
            spline.evaluate(dArr, f);
        } else {
            dArr[0] = cycleCurve.offsets[0];
            dArr[1] = cycleCurve.phases[0];
            dArr[2] = cycleCurve.amplitudes[0];
        }
        double[] dArr2 = cycleCurve.values;
        double d = dArr2[0];
        double d2 = dArr2[1];
        TimedSamples timedSamples = cycleCurve.samples;
        double d5 = (double) f;
        double d4 = 0.0d;
        // At or below 0 the accumulated phase is 0, and at or above 1 it is exactly 1.0 rather
        // than the table's total.
        if (!(d5 <= 0.0d)) {
            if (d5 >= 1.0d) {
                d4 = 1.0d;
            } else {
                // A miss yields -(insertion point) - 1, which is turned back into the first time
                // above f. That index and the one before it bound the segment.
                int binarySearch = Arrays.binarySearch(timedSamples.times, d5);
                if (binarySearch < 0) {
                    binarySearch = -binarySearch - 1;
                }
                float[] fArr = timedSamples.values;
                float f1 = fArr[binarySearch];
                int i = binarySearch - 1;
                float f3 = fArr[i];
                double[] dArr3 = timedSamples.times;
                double d6 = dArr3[binarySearch];
                double d7 = dArr3[i];
                double slope = (f1 - f3) / (d6 - d7);
                // This is the closed-form integral of the linearly interpolated sample from
                // times[i] to f, added to derived[i]. For example, samples 4 and 4 at times 0 and
                // 1 give 2 at f = 0.5.
                d4 = (d5 * d5 - d7 * d7) * slope / 2.0d + ((d5 - d7) * (f3 - slope * d7) + timedSamples.derived[i]);
            }
        }
        double d8 = d4 + d2;
        double signum;
        // Cases 1 to 7 give square, triangle, rising sawtooth, falling sawtooth, cosine, a
        // squared-triangle shape and the custom spline; anything else gives a sine. At d8 = 0.25
        // cases 1, 2 and 6 give 1, case 3 gives 0.5 and case 4 gives -0.5. Java's % keeps the sign
        // of a negative d8.
        switch (timedSamples.count) {
            case 1:
                signum = Math.signum(0.5d - (d8 % 1.0d));
                break;
            case 2:
                signum = 1.0d - Math.abs(((d8 * 4.0d + 1.0d) % 4.0d) - 2.0d);
                break;
            case 3:
                signum = ((d8 * 2.0d + 1.0d) % 2.0d) - 1.0d;
                break;
            case 4:
                signum = 1.0d - ((d8 * 2.0d + 1.0d) % 2.0d);
                break;
            case 5:
                signum = Math.cos((d2 + d8) * 6.283185307179586d);
                break;
            case 6: {
                double d9 = 1.0d - Math.abs(((d8 * 4.0d) % 4.0d) - 2.0d);
                signum = 1.0d - d9 * d9;
                break;
            }
            case 7:
                // Only the fractional part is passed in, inside the custom spline's -1 to 2 knot
                // span.
                signum = timedSamples.interpolator.evaluate(d8 % 1.0d);
                break;
            default:
                signum = Math.sin(6.283185307179586d * d8);
                break;
        }
        // For example, a wave value of 1 with amplitude 2 and offset 1 returns 3.
        return (float) (signum * cycleCurve.values[2] + d);
    }

    // Hook for subclasses; does nothing by default.
    public void apply(AnimationTarget target) {
    }

    @Override
    public final String toString() {
        String str2 = this.label;
        // Each point appends "[position , value] " to the label, and the "##.##" format prints a
        // value of 0.126 as 0.13.
        NumberFormat decimalFormat = new DecimalFormat("##.##");
        for (CyclePoint next : this.points) {
            StringBuilder p = TextUtil.concat(str2, "[");
            p.append(next.position);
            p.append(" , ");
            p.append(decimalFormat.format((double) next.value));
            p.append("] ");
            str2 = p.toString();
        }
        return str2;
    }
}
