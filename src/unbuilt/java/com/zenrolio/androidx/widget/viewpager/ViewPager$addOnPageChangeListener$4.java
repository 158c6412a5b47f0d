package com.zenrolio.androidx.widget.viewpager;

import androidx.viewpager.widget.ViewPager;

import jm.l_2;
import jm.q_2;

import xl.n_2;

/**
 * Forwards each ViewPager callback to the matching function given at construction. Primitives are
 * boxed because those functions take object types.
 */
public final class ViewPager$addOnPageChangeListener$4 implements ViewPager.OnPageChangeListener {
    public final l_2<Integer, n_2> $onPageSelected;
    public final l_2<Integer, n_2> $onPageScrollStateChanged;
    public final q_2<Integer, Float, Integer, n_2> $onPageScrolled;

    /**
     * The unchecked casts narrow the wildcard types. They hold because this class only ever passes
     * Integer or Float values.
     */
    public ViewPager$addOnPageChangeListener$4(
            l_2<? super Integer, n_2> onPageSelected,
            l_2<? super Integer, n_2> onPageScrollStateChanged,
            q_2<? super Integer, ? super Float,
            ? super Integer, n_2> onPageScrolled) {
        this.$onPageSelected = (l_2<Integer, n_2>) onPageSelected;
        this.$onPageScrollStateChanged = (l_2<Integer, n_2>) onPageScrollStateChanged;
        this.$onPageScrolled = (q_2<Integer, Float, Integer, n_2>) onPageScrolled;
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
