// Stand-in for com.rd.PageIndicatorView2 (page indicator library, not served by any registry):
// a plain view that the onboarding layout holds; it draws nothing.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView2 extends View {
    public PageIndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
