/*
 * Static helpers, mostly for building strings: concatenations of fixed arity, appends into a
 * caller's builder that return its contents, int, long and fragment formatting, debug logging,
 * dp-to-pixel conversion, a hash mix and a resource closer that dispatches on runtime type.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.zzic;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class Strings {
    public static void logMessage(zzic measurement, String message) {
        measurement.zzaV().zzb().zza(message);
    }

    /**
     * Appends in order and returns nothing; the caller keeps and reads the builder.
     */
    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static final int[] SEQUENCE = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    public static String concat2(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static int decrement(int i) {
        // throw null raises NullPointerException, so zero is rejected; any other value is
        // decremented, and Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
        if (i == 0) throw null;
        return i - 1;
    }

    public static void requireNonZero(int value) {
        // Zero throws NullPointerException through throw null; any other value returns normally.
        if (value == 0) throw null;
    }

    /**
     * Shifts, then scales, then adds: value 5, offset 1, scale 2, base 3 gives (5 - 1) * 2 + 3 =
     * 11.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static int toPixels(int unit, float value) {
        // Uses the system display metrics, not a context's, and rounds the applyDimension result
        // with NumberUtils.round.
        return NumberUtils.round(TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics()));
    }

    public static int hashMix(int base, int multiplier, List<?> list) {
        // Adds base to the list's hash before multiplying; overflow wraps without error.
        return (list.hashCode() + base) * multiplier;
    }

    public static String formatInts(int first, int second, String prefix, String suffix) {
        // Output order is prefix, first, suffix, second: (3, 4, "w=", ",h=") gives "w=3,h=4".
        return new StringBuilder(prefix).append(first).append(suffix).append(second).toString();
    }

    public static String concatInt(int value, String base) {
        return new StringBuilder(base).append(value).toString();
    }

    public static String concatIntWith(int value, String base, String suffix) {
        // Produces base, then value, then suffix.
        return new StringBuilder(base).append(value).append(suffix).toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Appends the view, its adapter, layout manager and context after a space, then returns
        // the builder's whole contents.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatLong(String base, long value) {
        return new StringBuilder(base).append(value).toString();
    }

    public static String concatFragment(String base, Fragment fragment, String suffix) {
        // The fragment is appended through its toString.
        return new StringBuilder(base).append(fragment).append(suffix).toString();
    }

    public static String plus2(String a, String b) {
        return a + b;
    }

    public static String plus3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String concatBuilder(String base, StringBuilder sb) {
        // Copies the builder's current contents, so later changes to sb do not affect the result.
        return new StringBuilder(base).append((Object) sb).toString();
    }

    /**
     * These append helpers change the caller's builder and return its full contents, not only the
     * part they appended.
     */
    public static String appendIntChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStringChar(StringBuilder sb, String value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoAndBuild(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendFourAndBuild(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String appendBoolAndBuild(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderOf(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder builderOf3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder builderOf5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Output order is prefix, value, suffix, pair, which differs from the parameter order.
     */
    public static void appendIntPairs(int value, int pair, String prefix, String suffix, StringBuilder sb) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        sb.append(pair);
    }

    public static void logDebug(int value, String base, String tag) {
        // Logs base followed by value at debug level under the tag.
        Log.d(tag, new StringBuilder(base).append(value).toString());
    }

    public static void closeResource(SqliteStatement2 resource) throws Exception {
        // Branches are checked in order and the first type that matches decides between close,
        // shutdown, recycle and release; a value that matches none reaches
        // ExceptionHelper.throwIllegalArgument.
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            // An ExecutorService is shut down through ExecutorUtils instead of being closed.
            ExecutorUtils.shutdownExecutor((ExecutorService) resource);
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if ((Object) resource instanceof MediaDrm) {
            ((MediaDrm) (Object) resource).release();
        } else if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
        } else if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
        } else {
            ExceptionHelper.throwIllegalArgument();
        }
    }
}
