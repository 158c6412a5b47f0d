/*
 * Makes a Material button with fully rounded ends by giving every corner a rounded treatment at
 * half the button's size. At runtime, the constructor sets a relative corner size that follows the
 * bounds. In the layout editor that path is skipped, and onLayout instead sets an absolute radius
 * from the current height.
 */
package com.zenrolio.foundation.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedMaterialButton extends MaterialButton {
    public RoundedMaterialButton(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style attribute take their
        // defaults.
        this(context, null, 0, 6, null);
    }

    public RoundedMaterialButton(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and defaults only the style attribute to
        // materialButtonStyle.
        this(context, attributeSet, 0, 4, null);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (isInEditMode()) {
            ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
            // Half the height in pixels, so a 48 px tall button gets 24 px corners; it is rebuilt
            // on each layout so the preview stays rounded when resized.
            AbsoluteCornerSize absoluteCornerSize = new AbsoluteCornerSize(((float) getHeight()) * 0.5f);
            builder.setTopLeftCornerSize(absoluteCornerSize);
            builder.setTopRightCornerSize(absoluteCornerSize);
            builder.setBottomRightCornerSize(absoluteCornerSize);
            builder.setBottomLeftCornerSize(absoluteCornerSize);
            builder.setAllCorners(new RoundedCornerTreatment());
            setShapeAppearanceModel(builder.build());
        }
    }

    public RoundedMaterialButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isInEditMode()) {
            ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
            // Resolves to half the shorter side of the bounds and is recomputed as the size
            // changes, so a 200 by 48 px button gets 24 px corners.
            RelativeCornerSize relativeCornerSize = new RelativeCornerSize(0.5f);
            builder.setTopLeftCornerSize(relativeCornerSize);
            builder.setTopRightCornerSize(relativeCornerSize);
            builder.setBottomRightCornerSize(relativeCornerSize);
            builder.setBottomLeftCornerSize(relativeCornerSize);
            builder.setAllCorners(new RoundedCornerTreatment());
            setShapeAppearanceModel(builder.build());
        }
    }

    public RoundedMaterialButton(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // Each set bit in i2 replaces the matching argument with its default, as a Kotlin
        // default-argument bridge.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? R.attr.materialButtonStyle : i);
    }
}
