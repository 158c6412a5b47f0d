/*
 * Binds the plans layout. bind checks a discount TextView, a Space anchor, three PlanButtons, two
 * notice TextViews, a notice container and a TrialText under the given view. It returns a holder
 * of the discount text, the buttons, the notices and the trial text; the anchor and the notice
 * container are required but not kept. Its layout checks match the discount plans binding, with
 * PlanButton in place of DiscountPlanButton and an added discount text and anchor.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPlansBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final TextView discount;
    public final PlanButton first;
    public final TextView notice;
    public final TextView noticeForever;
    public final PlanButton second;
    public final PlanButton third;
    public final TrialText trial;

    /**
     * Parameter order is discount, first, notice, notice forever, second, third, trial. Several
     * types repeat, so a swapped argument in bind would still compile.
     */
    public ViewPlansBinding(View view, TextView textView, PlanButton planButton, TextView textView2, TextView textView3, PlanButton planButton2, PlanButton planButton3, TrialText trialText) {
        this.root = view;
        this.discount = textView;
        this.first = planButton;
        this.notice = textView2;
        this.noticeForever = textView3;
        this.second = planButton2;
        this.third = planButton3;
        this.trial = trialText;
    }

    /**
     * Nine lookups run in the order discount, anchor, first, notice, notice container, notice
     * forever, second, third, trial, and every one except the anchor sets i first. The anchor
     * check leaves i at R.id.discount, so its else branch sets i to R.id.discount_anchor. That
     * way, with the discount found but the anchor null, the message names the anchor and not the
     * view that was found.
     */
    @NonNull
    public static ViewPlansBinding bind(@NonNull View view) {
        int i = R.id.discount;
        TextView textView = (TextView) widgets.ViewLookup.findChildViewById(R.id.discount, view);
        if (textView != null) {
            if (((Space) widgets.ViewLookup.findChildViewById(R.id.discount_anchor, view)) != null) {
                i = R.id.first;
                PlanButton planButton = (PlanButton) widgets.ViewLookup.findChildViewById(R.id.first, view);
                if (planButton != null) {
                    i = R.id.notice;
                    TextView textView2 = (TextView) widgets.ViewLookup.findChildViewById(R.id.notice, view);
                    if (textView2 != null) {
                        i = R.id.notice_container;
                        if (((FrameLayout) widgets.ViewLookup.findChildViewById(R.id.notice_container, view)) != null) {
                            i = R.id.notice_forever;
                            TextView textView3 = (TextView) widgets.ViewLookup.findChildViewById(R.id.notice_forever, view);
                            if (textView3 != null) {
                                i = R.id.second;
                                PlanButton planButton2 = (PlanButton) widgets.ViewLookup.findChildViewById(R.id.second, view);
                                if (planButton2 != null) {
                                    i = R.id.third;
                                    PlanButton planButton3 = (PlanButton) widgets.ViewLookup.findChildViewById(R.id.third, view);
                                    if (planButton3 != null) {
                                        // The trial text is the last requirement; reaching this
                                        // lookup means all eight earlier views were found.
                                        i = R.id.trial;
                                        TrialText trialText = (TrialText) widgets.ViewLookup.findChildViewById(R.id.trial, view);
                                        if (trialText != null) {
                                            return new ViewPlansBinding(view, textView, planButton, textView2, textView3, planButton2, planButton3, trialText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                i = R.id.discount_anchor;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
