/*
 * Checks that a drawer row layout contains a text view and a SwitchCompat toggle, then wraps its
 * root. The text id comes from com.inmobi.ads.R and the toggle id from the app's own R, so both
 * must name views present in the inflated layout. Only the root is kept, so callers must look up
 * the two children again themselves.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.inmobi.ads.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class DrawerItemWithToggleBinding implements ViewBinding {
    public final View rootView;

    public DrawerItemWithToggleBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DrawerItemWithToggleBinding bind(View rootView) {
        int id;
        missingId: {
            // Checks run text first, then toggle, and only the first missing view is reported.
            TextView text = (TextView) ViewLookup.findChildViewById(R.id.text, rootView);
            if (text == null) {
                id = R.id.text;
                break missingId;
            }

            SwitchCompat toggle = (SwitchCompat) ViewLookup.findChildViewById(zenvetec.mobile.magnifier.R.id.toggle, rootView);
            if (toggle == null) {
                id = zenvetec.mobile.magnifier.R.id.toggle;
                break missingId;
            }

            // The root is stored without a cast, so any View type is accepted as the row root.
            return new DrawerItemWithToggleBinding(rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
