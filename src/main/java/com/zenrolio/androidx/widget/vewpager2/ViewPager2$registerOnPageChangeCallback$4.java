/*
 * Adapts three Kotlin function values to ViewPager2.OnPageChangeCallback. Each page event is
 * forwarded to its function with primitives boxed. None of the three is null-tested, so every one
 * must be non-null.
 */
package com.zenrolio.androidx.widget.vewpager2;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ViewPager2$registerOnPageChangeCallback$4 extends ViewPager2.OnPageChangeCallback {
    public final Function1<Integer, Unit> $onPageSelected;
    public final Function1<Integer, Unit> $onPageScrollStateChanged;
    public final Function3<Integer, Float, Integer, Unit> $onPageScrolled;

    /**
     * The casts only narrow wildcard parameter types to the boxed Integer and Float types the
     * overrides pass.
     */
    @SuppressWarnings("unchecked")
    public ViewPager2$registerOnPageChangeCallback$4(Function1<? super Integer, Unit> onPageSelected,
                                              Function1<? super Integer, Unit> onPageScrollStateChanged,
                                              Function3<? super Integer, ? super Float, ? super Integer, Unit> onPageScrolled) {
        super();
        $onPageSelected = (Function1<Integer, Unit>) onPageSelected;
        $onPageScrollStateChanged = (Function1<Integer, Unit>) onPageScrollStateChanged;
        $onPageScrolled = (Function3<Integer, Float, Integer, Unit>) onPageScrolled;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        $onPageScrollStateChanged.invoke(Integer.valueOf(i));
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        // Arguments are position, positionOffset and positionOffsetPixels. For example, being
        // halfway past page 2 gives (2, 0.5f, some pixel offset).
        $onPageScrolled.invoke(Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2));
    }

    @Override
    public void onPageSelected(int i) {
        $onPageSelected.invoke(Integer.valueOf(i));
    }
}
