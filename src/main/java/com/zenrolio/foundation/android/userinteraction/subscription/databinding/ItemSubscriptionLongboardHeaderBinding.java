/*
 * Holds the header item's image, title, subtitle, trial text and purchase button under a
 * ConstraintLayout root. bind looks up the five children by id in a fixed order, image first and
 * trial last, and throws on the first one that is absent. The inflate overloads create the layout
 * unattached, optionally add it to a parent, and pass the root to bind.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenvetec.mobile.magnifier.R;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

public final class ItemSubscriptionLongboardHeaderBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final RoundedButtonRedist purchaseButton;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TrialText trial;

    private ItemSubscriptionLongboardHeaderBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull ImageView image, @NonNull RoundedButtonRedist purchaseButton,
                                                   @NonNull TextView subtitle, @NonNull TextView title, @NonNull TrialText trial) {
        this.rootView = rootView;
        this.image = image;
        this.purchaseButton = purchaseButton;
        this.subtitle = subtitle;
        this.title = title;
        this.trial = trial;
    }

    @NonNull
    public static ItemSubscriptionLongboardHeaderBinding bind(@NonNull View view) {
        // id moves forward before each lookup. If image, purchase_button, subtitle and title are
        // found but trial is not, the message names trial.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            id = zenvetec.mobile.magnifier.R.id.purchase_button;
            RoundedButtonRedist purchaseButton = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.purchase_button);
            if (purchaseButton != null) {
                id = zenvetec.mobile.magnifier.R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.subtitle);
                if (subtitle != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        id = zenvetec.mobile.magnifier.R.id.trial;
                        TrialText trial = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.trial);
                        if (trial != null) {
                            // Reached only when all five lookups succeed. The cast requires the
                            // root to be a ConstraintLayout.
                            return new ItemSubscriptionLongboardHeaderBinding((ConstraintLayout) view,
                                    image, purchaseButton, subtitle, title, trial);
                        }
                    }
                }
            }
        }
        // A single throw serves every failed lookup and uses whichever id was assigned last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSubscriptionLongboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the header is returned unattached, and its root layout attributes are
        // not turned into layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemSubscriptionLongboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the header root itself. Adding it to parent is
        // left to the attachToParent branch, where parent must be non-null.
        View root = inflater.inflate(zenvetec.mobile.magnifier.R.layout.item_subscription_longboard_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind was given.
        return rootView;
    }
}
