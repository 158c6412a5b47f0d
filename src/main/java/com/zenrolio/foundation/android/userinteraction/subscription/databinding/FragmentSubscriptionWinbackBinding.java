/*
 * Binds the win-back subscription screen's inflated layout. bind looks up each required child by
 * ID under the given root and stops at the first one that comes back null; if all are found, it
 * builds a holder of typed view references. Callers pass the root of the inflated layout to bind,
 * then read the public final fields, and getRoot hands back the ConstraintLayout root. The
 * discount title, the scroll container and the then text must be present for binding to succeed,
 * but the binding keeps no field for them.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel;
import com.google.android.material.appbar.MaterialToolbar;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every reference is set once in the constructor and never reassigned, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class FragmentSubscriptionWinbackBinding implements ViewBinding {
    /**
     * Holds the ConstraintLayout passed to the constructor, widened to View to match the
     * ViewBinding getRoot signature.
     */
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final TextView daysText;
    public final TextView discountValueText;
    public final WinBackFeaturesCarousel featuresCarousel;
    public final DiscountPlansView plans;
    public final RedistButton purchaseButton;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    public final Group trialInfo;

    /**
     * Arguments go into fields in parameter order. bind passes the discount value text, not the
     * discount title, as the second TextView, so the local numbering in bind does not line up with
     * these parameter names.
     */
    public FragmentSubscriptionWinbackBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, WinBackFeaturesCarousel winBackFeaturesCarousel, DiscountPlansView discountPlansView, RedistButton redistButton, TextView textView3, MaterialToolbar materialToolbar, Group group) {
        this.root = constraintLayout;
        this.daysText = textView;
        this.discountValueText = textView2;
        this.featuresCarousel = winBackFeaturesCarousel;
        this.plans = discountPlansView;
        this.purchaseButton = redistButton;
        this.titleText = textView3;
        this.toolbar = materialToolbar;
        this.trialInfo = group;
    }

    /**
     * Each lookup first stores its ID in i, so when a lookup yields null and the nested ifs fall
     * through, i names the missing view. For example, if the carousel is absent after the days,
     * discount title and discount value views were found, i is R.id.features_carousel. The first
     * missing view in this fixed order is reported even when later ones are also missing. The root
     * is cast to ConstraintLayout only after every lookup succeeds, so a root of another type
     * fails with ClassCastException instead of this method's NullPointerException.
     */
    @NonNull
    public static FragmentSubscriptionWinbackBinding bind(@NonNull View rootView) {
        int i = R.id.days_text;
        TextView textView = (TextView) widgets.ViewLookup.findChildViewById(R.id.days_text, rootView);
        if (textView != null) {
            i = R.id.discount_title;
            TextView textView2 = (TextView) widgets.ViewLookup.findChildViewById(R.id.discount_title, rootView);
            if (textView2 != null) {
                i = R.id.discount_value_text;
                TextView textView3 = (TextView) widgets.ViewLookup.findChildViewById(R.id.discount_value_text, rootView);
                if (textView3 != null) {
                    i = R.id.features_carousel;
                    WinBackFeaturesCarousel winBackFeaturesCarousel = (WinBackFeaturesCarousel) widgets.ViewLookup.findChildViewById(R.id.features_carousel, rootView);
                    if (winBackFeaturesCarousel != null) {
                        i = R.id.plans;
                        DiscountPlansView discountPlansView = (DiscountPlansView) widgets.ViewLookup.findChildViewById(R.id.plans, rootView);
                        if (discountPlansView != null) {
                            i = R.id.purchase_button;
                            RedistButton redistButton = (RedistButton) widgets.ViewLookup.findChildViewById(R.id.purchase_button, rootView);
                            if (redistButton != null) {
                                i = R.id.scroll_container;
                                BottomFadingEdgeScrollView bottomFadingEdgeScrollView = (BottomFadingEdgeScrollView) widgets.ViewLookup.findChildViewById(R.id.scroll_container, rootView);
                                if (bottomFadingEdgeScrollView != null) {
                                    i = R.id.then_text;
                                    TextView textView4 = (TextView) widgets.ViewLookup.findChildViewById(R.id.then_text, rootView);
                                    if (textView4 != null) {
                                        i = R.id.title_text;
                                        TextView textView5 = (TextView) widgets.ViewLookup.findChildViewById(R.id.title_text, rootView);
                                        if (textView5 != null) {
                                            i = R.id.toolbar;
                                            MaterialToolbar materialToolbar = (MaterialToolbar) widgets.ViewLookup.findChildViewById(R.id.toolbar, rootView);
                                            if (materialToolbar != null) {
                                                i = R.id.trial_info;
                                                Group group = (Group) widgets.ViewLookup.findChildViewById(R.id.trial_info, rootView);
                                                if (group != null) {
                                                    return new FragmentSubscriptionWinbackBinding((ConstraintLayout) rootView, textView, textView3, winBackFeaturesCarousel, discountPlansView, redistButton, textView5, materialToolbar, group);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID into its full package:type/entry name for the message, and
        // throws Resources.NotFoundException if these resources do not know the ID.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
