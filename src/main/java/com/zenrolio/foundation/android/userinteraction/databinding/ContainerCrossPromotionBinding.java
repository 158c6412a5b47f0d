/*
 * Wraps a cross-promotion container layout whose root is a ScrollView, checking at bind time that
 * the app-list child exists. bind only verifies that child and keeps the root, so getRoot is the
 * only view callers get back.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ScrollView;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromoDrawerPlusAppListView;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

public final class ContainerCrossPromotionBinding implements ViewBinding {
    private final ScrollView rootView;

    public ContainerCrossPromotionBinding(ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ContainerCrossPromotionBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup record its id and jump to the shared throw
        // below.
        missingId: {
            CrossPromoDrawerPlusAppListView crossPromotionAppList = (CrossPromoDrawerPlusAppListView) ViewLookup.findChildViewById(R.id.cross_promotion_app_list, rootView);
            if (crossPromotionAppList == null) {
                id = R.id.cross_promotion_app_list;
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ScrollView.
            return new ContainerCrossPromotionBinding((ScrollView) rootView);
        }
        // Puts the resource name, not the bare integer id, in the message so the missing view can
        // be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
