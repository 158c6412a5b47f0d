/*
 * Applies text layout settings to a TextView across Android API levels. On newer SDKs each helper
 * delegates to API-specific helper classes; on older ones it rebuilds the effect from paint
 * metrics, padding or line spacing. buildTextLayout gathers paint, break strategy, hyphenation and
 * a direction heuristic into a TextLayoutCompat. The three spacing setters check their pixel
 * argument before use. Action-mode callbacks are wrapped only on API 26 and 27, and unwrapped on
 * 26 and above.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TextViewCompatHelper {
    public static TextLayoutCompat buildTextLayout(AppCompatTextView textView) {
        TextDirectionHeuristic heuristic;
        if (Build.VERSION.SDK_INT >= 28) {
            // Below API 28 the parameters are assembled by hand from a copy of the view's paint,
            // so changes to the builder's paint do not touch the view.
            return new TextLayoutCompat(TextViewApi28Helper.getTextMetricsParams(textView));
        }
        TextLayoutCompat.TextLayoutBuilder contextMenuBuilderHelper = new TextLayoutCompat.TextLayoutBuilder(new TextPaint(textView.getPaint()));
        contextMenuBuilderHelper.setBreakStrategy(textView.getBreakStrategy());
        contextMenuBuilderHelper.setHyphenationFrequency(textView.getHyphenationFrequency());
        // Password fields always use LTR, whatever the view's text direction.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else {
            boolean rtlLayout = true;
            // Phone input takes its direction from the first digit of the text locale.
            if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & 15) == 3) {
                byte directionality = Character.getDirectionality(TextViewApi28Helper.getDigitStrings(LocaleHelper.forLocale(textView.getTextLocale()))[0].codePointAt(0));
                heuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            } else {
                // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL; the first-strong default
                // follows the layout direction.
                if (textView.getLayoutDirection() != 1) {
                    rtlLayout = false;
                }
                if (rtlLayout) {
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                } else {
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                }
                // Cases match View.TEXT_DIRECTION_* (2 ANY_RTL, 3 LTR, 4 RTL, 5 LOCALE, 6
                // FIRST_STRONG_LTR, 7 FIRST_STRONG_RTL). Values 0 and 1 keep the default chosen
                // above, so an RTL layout with direction 1 gives FIRSTSTRONG_RTL.
                switch (textView.getTextDirection()) {
                    case 3:
                        heuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        heuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        heuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                        break;
                    case 7:
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    case 2:
                        heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                }
            }
        }
        contextMenuBuilderHelper.setTextDirection(heuristic);
        return contextMenuBuilderHelper.build();
    }

    public static void setAutoSizeUniform(AppCompatTextView textView, int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) {
        if (Build.VERSION.SDK_INT >= 27) {
            TextViewApi27Helper.setAutoSizeTextTypeUniformWithConfiguration(textView, autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        } else if (AppUtils.isAutoSizeable(textView)) {
            // Below API 27, this runs only when AppUtils.isAutoSizeable approves the view;
            // otherwise the call does nothing.
            textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }
    }

    public static void setFirstLineTopSpacing(TextView textView, int i) {
        Analytics.checkArgumentNonnegative(i);
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi28Helper.setFirstBaselineToTopHeight(textView, i);
            return;
        }
        Paint paint = textView.getPaint();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // top and ascent are negative offsets above the baseline, and include-font-padding picks
        // the taller top.
        int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        if (i > Math.abs(top)) {
            // For example, top -20 and i 28 give a top padding of 8, which puts the first baseline
            // 28 px below the view's top. If i is at most |top|, padding is left unchanged.
            textView.setPadding(textView.getPaddingLeft(), i + top, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    public static void setLastLineBottomSpacing(TextView textView, int i) {
        Analytics.checkArgumentNonnegative(i);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // bottom and descent are positive offsets below the baseline.
        int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (i > Math.abs(bottom)) {
            // For example, descent 6 and i 10 give a bottom padding of 4. The other three paddings
            // keep their current values.
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - bottom);
        }
    }

    public static void setLineHeight(TextView textView, int i) {
        Analytics.checkArgumentNonnegative(i);
        // With a null argument this returns the font's recommended line spacing in pixels.
        int fontMetricsInt = textView.getPaint().getFontMetricsInt((Paint.FontMetricsInt) null);
        if (i != fontMetricsInt) {
            // Adds the difference as extra spacing with multiplier 1.0. For example, font spacing
            // 19 and i 24 add 5 px; equal values skip the call, so existing spacing stays.
            textView.setLineSpacing((float) (i - fontMetricsInt), 1.0f);
        }
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        // Non-wrapper callbacks, and any callback below API 26, are returned as given.
        return (!(callback instanceof ActionModeCallbackWrapper) || Build.VERSION.SDK_INT < 26) ? callback : ((ActionModeCallbackWrapper) callback).getWrappedCallback();
    }

    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        int i = Build.VERSION.SDK_INT;
        // A null callback or one that is already a wrapper is returned unchanged, so a callback is
        // never wrapped twice.
        return (i < 26 || i > 27 || (callback instanceof ActionModeCallbackWrapper) || callback == null) ? callback : new ActionModeCallbackWrapper(callback, textView);
    }
}
