/*
 * Builds a text view that sizes its text to fit its own box. The constructor reads four styled
 * attributes into an AutoSizeTextHelper. For auto-size type 1 it also fills in default limits,
 * checks them and precomputes a table of preset pixel sizes. On each size change, onSizeChanged
 * measures the space inside the padding, asks the helper for the largest size that fits and
 * applies that size in pixels. It reads the limits that the constructor stored in the helper.
 */
package com.zenrolio.foundation.android.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import zenvetec.mobile.magnifier.R;

import autosize.AutoSizeTextHelper;

public final class AutoSizeTextView extends AppCompatTextView {
    /**
     * Holds the auto-size settings and the fitting search; both the constructor and onSizeChanged
     * read and write its fields.
     */
    private final AutoSizeTextHelper textHelper;

    public AutoSizeTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textHelper = new AutoSizeTextHelper(this);
        int[] attrIds = R.styleable.AutoSizeTextView;
        TypedArray attributes = this.textHelper.context.obtainStyledAttributes(attrs, attrIds, defStyleAttr, 0);
        // Stores the attribute lookup on the view for inspection tools; the values below are still
        // read from the same TypedArray.
        ViewCompat.saveAttributeDataForStyleable(this, getContext(), attrIds, attrs, attributes, defStyleAttr, 0);
        // Indexes follow the styleable array: 3 is the auto-size type, 0 the granularity, 2 the
        // minimum and 1 the maximum size.
        if (attributes.hasValue(3)) {
            this.textHelper.autoSizeType = attributes.getInt(3, 0);
        }
        // -1 marks an attribute that was not given, so a default can be chosen for it further
        // down.
        float granularity = attributes.hasValue(0) ? attributes.getDimension(0, -1.0f) : -1.0f;
        float minTextSize = attributes.hasValue(2) ? attributes.getDimension(2, -1.0f) : -1.0f;
        float maxTextSize = -1.0f;
        if (attributes.hasValue(1)) {
            maxTextSize = attributes.getDimension(1, -1.0f);
        }
        attributes.recycle();
        // Only type 1 gets defaults, checks and presets; any other type leaves the helper's limits
        // as they were.
        if (this.textHelper.autoSizeType == 1) {
            DisplayMetrics displayMetrics = this.textHelper.context.getResources().getDisplayMetrics();
            if (minTextSize == -1.0f) {
                // The default limits are 12sp and 112sp, converted
                // to pixels for this display.
                minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, displayMetrics);
            }
            if (maxTextSize == -1.0f) {
                maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 112.0f, displayMetrics);
            }
            if (granularity == -1.0f) {
                granularity = 1.0f;
            }
            // The checks run after the defaults, so they test the final values; a minimum of 0 or
            // below, a maximum not above the minimum, or a granularity of 0 or below stops
            // construction with an exception.
            if (minTextSize <= 0.0f) {
                throw new IllegalArgumentException("Minimum auto-size text size (" + minTextSize + "px) is less or equal to (0px)");
            }
            if (maxTextSize <= minTextSize) {
                throw new IllegalArgumentException("Maximum auto-size text size (" + maxTextSize + "px) is less or equal to minimum auto-size text size (" + minTextSize + "px)");
            }
            if (granularity <= 0.0f) {
                throw new IllegalArgumentException("The auto-size step granularity (" + granularity + "px) is less or equal to (0px)");
            }
            this.textHelper.autoSizeType = 1;
            this.textHelper.minTextSize = minTextSize;
            this.textHelper.maxTextSize = maxTextSize;
            this.textHelper.granularity = granularity;
            // Preset sizes from the minimum up to the maximum in steps of the granularity.
            int count = (int) Math.floor((maxTextSize - minTextSize) / granularity) + 1;
            // Example: min 36px, max 40px and granularity 1.5 give floor(4 / 1.5) + 1 = 3 sizes,
            // rounded to 36, 38 and 39.
            int[] presetSizes = new int[count];
            for (int i = 0; i < count; i++) {
                float min = this.textHelper.minTextSize;
                presetSizes[i] = Math.round(i * this.textHelper.granularity + min);
            }
            this.textHelper.presetSizes = presetSizes;
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        AutoSizeTextHelper helper = this.textHelper;
        int measuredHeight = helper.textView.getMeasuredHeight();
        float textSize = -1.0f;
        // textSize stays -1, and the text size is left untouched, until the view has been measured
        // with both sides above zero.
        if (measuredHeight > 0 && helper.textView.getMeasuredWidth() > 0) {
            int availableWidth;
            // Below API 29 the scrolling flag is read by reflection, with false as the default.
            if (Build.VERSION.SDK_INT >= 29 ? helper.textView.isHorizontallyScrollable()
                    : AutoSizeTextHelper.invokeAndReturnWithDefault(helper.textView, "getHorizontallyScrolling", Boolean.FALSE).booleanValue()) {
                // Horizontally scrolling text is given an effectively unbounded width.
                availableWidth = 1048576;
            } else {
                availableWidth = helper.textView.getMeasuredWidth() - helper.textView.getTotalPaddingLeft()
                        - helper.textView.getTotalPaddingRight();
            }
            int availableHeight = helper.textView.getHeight() - helper.textView.getCompoundPaddingBottom()
                    - helper.textView.getCompoundPaddingTop();
            if (availableWidth > 0 && availableHeight > 0) {
                RectF rect = AutoSizeTextHelper.TEMP_RECT;
                // The rect is static and shared by all instances, so it is filled and passed to
                // the search only while its lock is held.
                synchronized (rect) {
                    rect.setEmpty();
                    rect.right = availableWidth;
                    rect.bottom = availableHeight;
                    float fittingSize = helper.findLargestFittingSize(rect);
                    float min = helper.minTextSize;
                    if (min != -1.0f) {
                        textSize = Math.max(fittingSize, min);
                    } else {
                        float max = helper.maxTextSize;
                        textSize = max != -1.0f ? Math.min(fittingSize, max) : fittingSize;
                    }
                }
            }
        }
        // The sizes computed here are in pixels.
        if (textSize != -1.0f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
