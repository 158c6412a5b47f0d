/*
 * Wraps an inflated notification layout's root view after checking that it contains the
 * notification title view, and fails with a NullPointerException naming that ID if it does not.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

public final class NotificationLayoutContentBinding implements ViewBinding {
    public final View rootView;

    public NotificationLayoutContentBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The title view is looked up only to check the layout, and is not stored, so the binding
     * keeps just the root.
     */
    public static NotificationLayoutContentBinding bind(View rootView) {
        int id = R.id.notification_title;
        TextView notificationTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
        if (notificationTitle != null) {
            return new NotificationLayoutContentBinding(rootView);
        }

        // This line is reached only when the title lookup returned null. It turns the ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
