/*
 * Holds typed references to the views of the subscription longboard layout, whose root must be a
 * ConstraintLayout. bind looks up each required child by id in a fixed order and fails on the
 * first one that is absent. Both inflate overloads inflate the layout unattached, optionally add
 * it to a parent, then call bind.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import zenvetec.mobile.magnifier.R;

public final class FragmentSubscriptionLongboardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RoundedButtonRedist purchaseButton;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Refers to the same view as rootView. getRoot returns that private copy.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final View shadow;

    private FragmentSubscriptionLongboardBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull LinearLayout container, @NonNull RoundedButtonRedist purchaseButton, @NonNull ConstraintLayout root,
                                                 @NonNull ScrollView scrollContainer, @NonNull View shadow) {
        this.rootView = rootView;
        this.container = container;
        this.purchaseButton = purchaseButton;
        this.root = root;
        this.scrollContainer = scrollContainer;
        this.shadow = shadow;
    }

    @NonNull
    public static FragmentSubscriptionLongboardBinding bind(@NonNull View view) {
        // id is set before each lookup, so on failure the exception names the view that was not
        // found. For example, it names scroll_container if container and purchase_button were both
        // found.
        int id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container != null) {
            id = zenvetec.mobile.magnifier.R.id.purchase_button;
            RoundedButtonRedist purchaseButton = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.purchase_button);
            if (purchaseButton != null) {
                // Casting the passed view means bind throws ClassCastException if the root is not
                // a ConstraintLayout, even after container and purchase_button have been found.
                ConstraintLayout root = (ConstraintLayout) view;
                id = zenvetec.mobile.magnifier.R.id.scroll_container;
                ScrollView scrollContainer = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.scroll_container);
                if (scrollContainer != null) {
                    id = zenvetec.mobile.magnifier.R.id.shadow;
                    View shadow = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.shadow);
                    if (shadow != null) {
                        return new FragmentSubscriptionLongboardBinding((ConstraintLayout) view,
                                container, purchaseButton, root, scrollContainer, shadow);
                    }
                }
            }
        }
        // getResourceName turns the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentSubscriptionLongboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params, and
        // the result is left unattached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentSubscriptionLongboardBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false and added by hand, so bind
        // receives the layout root rather than parent. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(zenvetec.mobile.magnifier.R.layout.fragment_subscription_longboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override public ConstraintLayout getRoot() {
        return rootView;
    }
}
