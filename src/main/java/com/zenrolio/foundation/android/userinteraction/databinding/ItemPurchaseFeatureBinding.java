/*
 * Binds one purchase-feature row by looking up title, summary and description by id under the row
 * view, which stays the binding's root. The nested checks stop at the first missing view, and id
 * holds that view's id when the exception is built, so the message names the absent child.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;
import zenvetec.mobile.magnifier.R;

/**
 * item_purchase_feature: one feature row of the purchase screen (lost; written from its callers,
 * PurchaseFeaturesAdapter, which fills the title and summary, and unnamed.PurchaseFeatureAdapter,
 * which fills the summary and description).
 */
public final class ItemPurchaseFeatureBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final TextView summary;
    public final TextView description;

    private ItemPurchaseFeatureBinding(View rootView, TextView title, TextView summary, TextView description) {
        this.rootView = rootView;
        this.title = title;
        this.summary = summary;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemPurchaseFeatureBinding bind(View view) {
        // id is reassigned before each lookup so the single throw at the end reports whichever
        // lookup failed. For example, a missing summary leaves id at R.id.summary, while a missing
        // title leaves it at R.id.title.
        int id = R.id.title;
        TextView title = (TextView) ViewLookup.findChildView(id, view);
        if (title != null) {
            id = R.id.summary;
            TextView summary = (TextView) ViewLookup.findChildView(id, view);
            if (summary != null) {
                id = R.id.description;
                TextView description = (TextView) ViewLookup.findChildView(id, view);
                if (description != null) {
                    return new ItemPurchaseFeatureBinding(view, title, summary, description);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
