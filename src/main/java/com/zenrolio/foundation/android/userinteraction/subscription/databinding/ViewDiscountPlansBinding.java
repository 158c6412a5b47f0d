/*
 * Binds the discount plans layout. bind finds three DiscountPlanButton children, two notice
 * TextViews, a notice container and a TrialText under the given view. It builds a holder of public
 * final references to all of them except the container, which must still exist for binding to
 * succeed. The root is stored as a plain View without a cast.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ViewDiscountPlansBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * first, second and third come from the first, second and third IDs. The constructor takes
     * them out of order, with the two notice texts between first and second.
     */
    public final DiscountPlanButton first;
    public final TextView notice;
    public final TextView noticeForever;
    public final DiscountPlanButton second;
    public final DiscountPlanButton third;
    public final TrialText trial;

    /**
     * Parameter order is first, notice, notice forever, second, third, trial. bind must pass them
     * in exactly that order, because the types repeat and a swap would still compile.
     */
    public ViewDiscountPlansBinding(View view, DiscountPlanButton discountPlanButton, TextView textView, TextView textView2, DiscountPlanButton discountPlanButton2, DiscountPlanButton discountPlanButton3, TrialText trialText) {
        this.root = view;
        this.first = discountPlanButton;
        this.notice = textView;
        this.noticeForever = textView2;
        this.second = discountPlanButton2;
        this.third = discountPlanButton3;
        this.trial = trialText;
    }

    /**
     * Seven lookups run in a fixed order, and each sets i first; the first null stops the chain.
     * Example: with first and notice present but the notice container absent, i is
     * R.id.notice_container and the thrown message names it. The container is needed only for this
     * check and is not kept on success.
     */
    @NonNull
    public static ViewDiscountPlansBinding bind(@NonNull View view) {
        int i = R.id.first;
        DiscountPlanButton discountPlanButton = (DiscountPlanButton) widgets.ViewLookup.findChildViewById(R.id.first, view);
        if (discountPlanButton != null) {
            i = R.id.notice;
            TextView textView = (TextView) widgets.ViewLookup.findChildViewById(R.id.notice, view);
            if (textView != null) {
                i = R.id.notice_container;
                if (((FrameLayout) widgets.ViewLookup.findChildViewById(R.id.notice_container, view)) != null) {
                    i = R.id.notice_forever;
                    TextView textView2 = (TextView) widgets.ViewLookup.findChildViewById(R.id.notice_forever, view);
                    if (textView2 != null) {
                        i = R.id.second;
                        DiscountPlanButton discountPlanButton2 = (DiscountPlanButton) widgets.ViewLookup.findChildViewById(R.id.second, view);
                        if (discountPlanButton2 != null) {
                            i = R.id.third;
                            DiscountPlanButton discountPlanButton3 = (DiscountPlanButton) widgets.ViewLookup.findChildViewById(R.id.third, view);
                            if (discountPlanButton3 != null) {
                                i = R.id.trial;
                                TrialText trialText = (TrialText) widgets.ViewLookup.findChildViewById(R.id.trial, view);
                                if (trialText != null) {
                                    return new ViewDiscountPlansBinding(view, discountPlanButton, textView, textView2, discountPlanButton2, discountPlanButton3, trialText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
