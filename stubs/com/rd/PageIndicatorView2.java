// Stand-in for com.rd.PageIndicatorView2 (page indicator library, not served by any registry):
// a plain view that the onboarding and paywall layouts hold; it keeps its page count and draws nothing.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView2 extends View {
    public PageIndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int count;

    /** The number of pages it stands for. */
    public void setCount(int count) {
        this.count = count;
    }
}
