package autosize;

import android.content.Context;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * The auto-size state of one text view (lost name, written from AutoSizeTextView): the type (1 is
 * uniform), the limits and step in pixels (-1 while not set), the preset sizes, and the search for
 * the largest preset size at which the view's text fits a box.
 */
public final class AutoSizeTextHelper {
    public static final RectF TEMP_RECT = new RectF();

    public final TextView textView;
    public final Context context;
    public int autoSizeType;
    public float minTextSize = -1.0f;
    public float maxTextSize = -1.0f;
    public float granularity = -1.0f;
    public int[] presetSizes = new int[0];

    public AutoSizeTextHelper(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
    }

    /** Calls the named no-argument method of target; its result, or defaultValue when the call fails. */
    @SuppressWarnings("unchecked")
    public static <T> T invokeAndReturnWithDefault(Object target, String methodName, T defaultValue) {
        try {
            Method method = TextView.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return (T) method.invoke(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The largest preset size whose layout of the text fits within the box; the smallest preset when none fits. */
    public float findLargestFittingSize(RectF box) {
        int[] sizes = presetSizes;
        if (sizes.length == 0) return textView.getTextSize();
        int low = 0;
        int high = sizes.length - 1;
        int best = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (fits(sizes[mid], box)) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return sizes[best];
    }

    private boolean fits(int size, RectF box) {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) return true;
        TextPaint paint = new TextPaint(textView.getPaint());
        paint.setTextSize(size);
        int width = Math.round(box.right);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        int maxLines = textView.getMaxLines();
        if (maxLines != -1 && layout.getLineCount() > maxLines) return false;
        return layout.getHeight() <= box.bottom;
    }
}
