package com.zenrolio.androidx.widget.vewpager2;

import androidx.viewpager2.widget.ViewPager2;

import jm.l_2;
import jm.q_2;

import xl.n_2;

/**
 * Every callback is invoked without a null check, so all three must be supplied.
 */
public final class ViewPager2$registerOnPageChangeCallback$4 extends ViewPager2.OnPageChangeCallback {
    public final l_2<Integer, n_2> $onPageSelected;
    public final l_2<Integer, n_2> $onPageScrollStateChanged;
    public final q_2<Integer, Float, Integer, n_2> $onPageScrolled;

    @SuppressWarnings("unchecked")
    public ViewPager2$registerOnPageChangeCallback$4(l_2<? super Integer, n_2> onPageSelected,
                                              l_2<? super Integer, n_2> onPageScrollStateChanged,
                                              q_2<? super Integer, ? super Float, ? super Integer, n_2> onPageScrolled) {
        super();
        $onPageSelected = (l_2<Integer, n_2>) onPageSelected;
        $onPageScrollStateChanged = (l_2<Integer, n_2>) onPageScrollStateChanged;
        $onPageScrolled = (q_2<Integer, Float, Integer, n_2>) onPageScrolled;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        $onPageScrollStateChanged.invoke(Integer.valueOf(i));
    }

    /**
     * Gets position, positionOffset in [0, 1) and offset pixels. For example, halfway from page 2
     * to page 3 on a 1000 px wide pager gives (2, 0.5, 500).
     */
    @Override
    public void onPageScrolled(int i, float f, int i2) {
        $onPageScrolled.invoke(Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2));
    }

    @Override
    public void onPageSelected(int i) {
        $onPageSelected.invoke(Integer.valueOf(i));
    }
}
