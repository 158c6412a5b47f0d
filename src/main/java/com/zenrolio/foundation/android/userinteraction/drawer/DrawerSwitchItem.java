/*
 * Provides a drawer row that pairs a label with a SwitchCompat and sets both up from XML
 * attributes. The three-argument constructor inflates the row layout into this FrameLayout, reads
 * the label's icon, text, color and size from framework text attributes, then reads optional
 * unchecked and checked thumb and track colors from the DrawerSwitchItem styleable.
 * setOnClickListener links row and switch: a row click flips the switch, and any checked change
 * then reports a click on the row, which setChecked can also trigger from code.
 */
package com.zenrolio.foundation.android.userinteraction.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Arrays;

import zenvetec.mobile.magnifier.R;


public class DrawerSwitchItem extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final TextView textView;
    public final SwitchCompat toggle;
    /**
     * drawableStart when set, otherwise drawableLeft; null when neither attribute is given.
     */
    public final Drawable icon;

    public DrawerSwitchItem(Context context) {
        this(context, null);
    }

    /**
     * Passes -1 as defStyleAttr, which the three-argument constructor forwards both to the
     * superclass and to the switch-color lookup.
     */
    public DrawerSwitchItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public DrawerSwitchItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates with this view as parent; the layout must contain a TextView with id text and a
        // SwitchCompat with id toggle, otherwise a cast or a later call on a null reference
        // throws.
        View.inflate(getContext(), R.layout.drawer_item_with_toggle, this);
        this.textView = (TextView) findViewById(R.id.text);
        this.toggle = (SwitchCompat) findViewById(R.id.toggle);
        int[] textAttrs = {android.R.attr.drawableLeft, android.R.attr.drawableStart, android.R.attr.text,
                android.R.attr.textColor, android.R.attr.textSize};
        // Indices are looked up with binarySearch, so the attribute array has to be sorted
        Arrays.sort(textAttrs);
        // obtainStyledAttributes returns values in textAttrs order, so the index binarySearch
        // finds is also the TypedArray index.
        TypedArray textArray = context.obtainStyledAttributes(attributeSet, textAttrs);
        Drawable drawable = textArray.getDrawable(Arrays.binarySearch(textAttrs, android.R.attr.drawableStart));
        this.icon = drawable == null ? textArray.getDrawable(Arrays.binarySearch(textAttrs, android.R.attr.drawableLeft)) : drawable;
        this.textView.setText(textArray.getText(Arrays.binarySearch(textAttrs, android.R.attr.text)));
        // The default, opaque black, is used when no textColor is given.
        this.textView.setTextColor(textArray.getColor(Arrays.binarySearch(textAttrs, android.R.attr.textColor), Color.BLACK));
        // A size of 0 is treated as unset and leaves the layout's size in place. In pixels,
        // which is what getDimension returns.
        float dimension = textArray.getDimension(Arrays.binarySearch(textAttrs, android.R.attr.textSize), 0.0F);
        textArray.recycle();
        // e.g. textSize 16sp at a scaled density of 2 reads as 32.0 and is applied as 32 px, so it
        // is not scaled twice.
        if (dimension != 0.0F) {
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        }
        this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this.icon, null, null, null);
        // The binarySearch lookups below rely on the styleable being sorted ascending (aapt sorts
        // it by attribute id).
        int[] switchAttrs = R.styleable.DrawerSwitchItem;
        TypedArray switchArray = context.obtainStyledAttributes(attributeSet, switchAttrs, defStyleAttr, 0);
        // ColorStateList picks the first matching state set, so index 0 of each color array is the
        // unchecked color and index 1 the checked one.
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        // -1 marks unset; it equals 0xFFFFFFFF, opaque white, so an explicit opaque white reads
        // the same as unset.
        int thumbColor = switchArray.getColor(Arrays.binarySearch(switchAttrs, R.attr.thumbColor), -1);
        int thumbColorChecked = switchArray.getColor(Arrays.binarySearch(switchAttrs, R.attr.thumbColorChecked), -1);
        int trackColor = switchArray.getColor(Arrays.binarySearch(switchAttrs, R.attr.trackColor), -1);
        int trackColorChecked = switchArray.getColor(Arrays.binarySearch(switchAttrs, R.attr.trackColorChecked), -1);
        int[] trackColors = {trackColor, trackColorChecked};
        int[] thumbColors = {thumbColor, thumbColorChecked};
        // Both colors of a pair are required; e.g. thumbColor without thumbColorChecked skips the
        // thumb tint and keeps the switch's own.
        if (thumbColor != -1 && thumbColorChecked != -1) {
            this.toggle.setThumbTintList(new ColorStateList(states, thumbColors));
        }
        if (trackColor != -1 && trackColorChecked != -1) {
            this.toggle.setTrackTintList(new ColorStateList(states, trackColors));
        }
        // The lost m2_2.f0(textView, attributeSet) is left out: nothing shows what it applied.
        switchArray.recycle();
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public SwitchCompat getToggle() {
        return this.toggle;
    }

    /**
     * When a listener was set through setOnClickListener and the state actually changes, this also
     * calls it, just as a tap would.
     */
    public void setChecked(boolean z) {
        this.toggle.setChecked(z);
    }

    /**
     * A non-null listener replaces any checked-change listener placed on the switch via getToggle;
     * a row click toggles the switch, whose change then calls onClick with this row, so one row
     * click yields one call. Null removes both hooks.
     */
    @Override // android.view.View
    public void setOnClickListener(View.OnClickListener onClickListener) {
        SwitchCompat switchCompat = this.toggle;
        if (onClickListener != null) {
            // The switch's change reaches the listener; a click on the row flips the switch.
            switchCompat.setOnCheckedChangeListener((button, checked) -> onClickListener.onClick(this));
            super.setOnClickListener(v -> this.toggle.toggle());
            return;
        }
        super.setOnClickListener(null);
        switchCompat.setOnCheckedChangeListener(null);
    }
}
