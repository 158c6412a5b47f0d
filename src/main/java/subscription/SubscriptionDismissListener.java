/*
 * Closes the subscription activity when the dialog it listens to is dismissed, so dismissing that
 * dialog by a button, the back key or code also leaves the screen.
 */
package subscription;

import android.content.DialogInterface;

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity;

public final class SubscriptionDismissListener implements DialogInterface.OnDismissListener {
    public final SubscriptionActivity activity;

    public SubscriptionDismissListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.finish();
    }
}
