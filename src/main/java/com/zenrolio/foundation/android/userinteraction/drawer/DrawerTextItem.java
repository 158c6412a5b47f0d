package com.zenrolio.foundation.android.userinteraction.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import feedback.ClickFeedbackListener;

import host.DrawerHost;

import zenvetec.mobile.magnifier.R;

public class DrawerTextItem extends AppCompatTextView {

    public static final int DEFAULT_VALUE = 0;
    public final boolean clickFeedbackEnabled;

    public DrawerTextItem(Context context) {
        this(context, null);
    }

    public DrawerTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawerTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.DrawerTextItem,
                defStyleAttr, DEFAULT_VALUE);
        // Index 0 is the first attribute of DRAWER_TEXT_ITEM. It defaults to false, so click
        // feedback is off unless the attribute is set.
        clickFeedbackEnabled = typedArray.getBoolean(0, false);

        // The lost ViewUtils.applyAttributes(this, attrs) is left out: nothing shows what it applied.
        // Recycled only after all reads, because a TypedArray must not be read once recycled.
        typedArray.recycle();
    }

    /**
     * Walks up the parent chain recursively and returns the nearest ancestor that is a DrawerHost,
     * or null once getParent returns null or a parent that is not a View.
     */
    public static DrawerHost findHostParent(View v) {
        ViewParent parent = v.getParent();
        return parent instanceof DrawerHost ? (DrawerHost) parent
                : parent instanceof View ? findHostParent((View) parent) : null;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // A null listener is passed through unwrapped so clearing still works. Otherwise the
        // listener is wrapped only when click feedback is enabled.
        OnClickListener listenerToSet = listener == null
                ? null
                : clickFeedbackEnabled
                        ? new ClickFeedbackListener(this, listener)
                        : listener;

        super.setOnClickListener(listenerToSet);
    }
}
