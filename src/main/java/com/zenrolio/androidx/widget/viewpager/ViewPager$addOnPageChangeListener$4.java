/*
 * Adapts three Kotlin function values to ViewPager's page change listener, so each listener
 * callback boxes its primitive arguments and forwards them to the matching function. The functions
 * are fixed at construction and none is checked for null, so each must be non-null or its event
 * throws when it fires.
 */
package com.zenrolio.androidx.widget.viewpager;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ViewPager$addOnPageChangeListener$4 implements ViewPager.OnPageChangeListener {
    public final Function1<Integer, Unit> $onPageSelected;
    public final Function1<Integer, Unit> $onPageScrollStateChanged;
    public final Function3<Integer, Float, Integer, Unit> $onPageScrolled;

    public ViewPager$addOnPageChangeListener$4(
            Function1<? super Integer, Unit> onPageSelected,
            Function1<? super Integer, Unit> onPageScrollStateChanged,
            Function3<? super Integer, ? super Float,
            ? super Integer, Unit> onPageScrolled) {
        // The casts narrow the wildcard parameter types to the exact boxed types, so invoke can
        // take the Integer and Float values directly.
        this.$onPageSelected = (Function1<Integer, Unit>) onPageSelected;
        this.$onPageScrollStateChanged = (Function1<Integer, Unit>) onPageScrollStateChanged;
        this.$onPageScrolled = (Function3<Integer, Float, Integer, Unit>) onPageScrolled;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.$onPageScrollStateChanged.invoke(Integer.valueOf(state));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.$onPageScrolled.invoke(Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels));
    }

    @Override
    public void onPageSelected(int position) {
        this.$onPageSelected.invoke(Integer.valueOf(position));
    }
}
