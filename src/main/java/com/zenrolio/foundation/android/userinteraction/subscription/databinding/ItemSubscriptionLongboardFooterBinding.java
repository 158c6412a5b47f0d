/*
 * Wraps the longboard footer layout, whose only required child is a PlansView. bind checks for it
 * by id, and the inflate overloads create the layout, optionally add it to a parent, and bind it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;

import zenvetec.mobile.magnifier.R;

public final class ItemSubscriptionLongboardFooterBinding implements ViewBinding {
    @NonNull
    public final PlansView plans;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemSubscriptionLongboardFooterBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull PlansView plans) {
        this.rootView = rootView;
        this.plans = plans;
    }

    @NonNull
    public static ItemSubscriptionLongboardFooterBinding bind(@NonNull View view) {
        // The id is held in a local, so the same value drives both the lookup and the failure
        // message.
        int i = R.id.plans;
        PlansView plans = ViewBindings.findChildViewById(view, i);
        if (plans != null) {
            // The root itself must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemSubscriptionLongboardFooterBinding((ConstraintLayout) view, plans);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    @NonNull
    public static ItemSubscriptionLongboardFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemSubscriptionLongboardFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the footer root. With attachToParent true, a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_subscription_longboard_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the footer root that bind received.
        return rootView;
    }
}
