/*
 * Holds the horizontal plan row: three promo labels and the three vertical plan buttons they sit
 * over. bind finds the six children one by one and stops at the first that is absent, naming it in
 * the exception. The public constructor lets a caller build the holder from views it already has.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.view.PromoLabel;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;

import zenvetec.mobile.magnifier.R;

/**
 * Binding of the horizontal plan row (the lost binding, written from PlanSelectorView, which reads
 * its fields): the promo labels over the plan buttons.
 */
public final class ViewPlansHorizontalBinding implements ViewBinding {
    private final View root;

    public final PromoLabel promoFirst;
    public final PromoLabel promoSecond;
    public final PromoLabel promoThird;
    public final PlanButtonVertical planFirst;
    public final PlanButtonVertical planThird;
    public final PlanButtonVertical planSecond;

    /**
     * The plan parameters run first, third, second, not screen order. Positional arguments must
     * follow that order, or planThird and planSecond get swapped.
     */
    public ViewPlansHorizontalBinding(@NonNull View root, @NonNull PromoLabel promoFirst, @NonNull PromoLabel promoSecond, @NonNull PromoLabel promoThird,
            @NonNull PlanButtonVertical planFirst, @NonNull PlanButtonVertical planThird, @NonNull PlanButtonVertical planSecond) {
        this.root = root;
        this.promoFirst = promoFirst;
        this.promoSecond = promoSecond;
        this.promoThird = promoThird;
        this.planFirst = planFirst;
        this.planThird = planThird;
        this.planSecond = planSecond;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewPlansHorizontalBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // was not found, and the final throw reports that one. For example, a layout with no
        // plan_third passes four checks, leaves id at R.id.plan_third and throws naming it.
        int id = R.id.promo_first;
        // The cast to PromoLabel throws ClassCastException when the view under this id is of
        // another class; a null result passes the cast and is caught by the check below.
        PromoLabel promoFirst = (PromoLabel) widgets.ViewLookup.findChildViewById(id, rootView);
        if (promoFirst != null) {
            id = R.id.promo_second;
            PromoLabel promoSecond = (PromoLabel) widgets.ViewLookup.findChildViewById(id, rootView);
            if (promoSecond != null) {
                id = R.id.promo_third;
                PromoLabel promoThird = (PromoLabel) widgets.ViewLookup.findChildViewById(id, rootView);
                if (promoThird != null) {
                    id = R.id.plan_first;
                    PlanButtonVertical planFirst = (PlanButtonVertical) widgets.ViewLookup.findChildViewById(id, rootView);
                    if (planFirst != null) {
                        id = R.id.plan_third;
                        PlanButtonVertical planThird = (PlanButtonVertical) widgets.ViewLookup.findChildViewById(id, rootView);
                        if (planThird != null) {
                            id = R.id.plan_second;
                            PlanButtonVertical planSecond = (PlanButtonVertical) widgets.ViewLookup.findChildViewById(id, rootView);
                            if (planSecond != null) {
                                return new ViewPlansHorizontalBinding(rootView, promoFirst, promoSecond, promoThird, planFirst, planThird, planSecond);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message, and throws Resources.NotFoundException if the id is
        // unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
