/*
 * Holds the image, title and subtitle views of one longboard feature item, whose root must be a
 * ConstraintLayout. bind resolves them by id in the order image, subtitle, title, and the inflate
 * overloads create the layout and hand it to bind.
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


public final class ItemSubscriptionLongboardFeatureBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    private ItemSubscriptionLongboardFeatureBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static ItemSubscriptionLongboardFeatureBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If subtitle is missing, for example, the thrown
        // message names subtitle, not image.
        int id = zenvetec.mobile.magnifier.R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.image);
        if (image != null) {
            id = zenvetec.mobile.magnifier.R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.subtitle);
            if (subtitle != null) {
                id = zenvetec.mobile.magnifier.R.id.title;
                TextView title = ViewBindings.findChildViewById(view, zenvetec.mobile.magnifier.R.id.title);
                if (title != null) {
                    // The root is cast, not looked up, so a root that is not a ConstraintLayout
                    // throws ClassCastException once all three children are found.
                    return new ItemSubscriptionLongboardFeatureBinding((ConstraintLayout) view,
                            image, subtitle, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSubscriptionLongboardFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which leaves the item unattached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemSubscriptionLongboardFeatureBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the item root. When attachToParent is
        // true, the root is added to parent, which must then be non-null.
        View root = inflater.inflate(zenvetec.mobile.magnifier.R.layout.item_subscription_longboard_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which is the item's outermost layout.
        return rootView;
    }
}
