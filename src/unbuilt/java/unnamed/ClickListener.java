/*
 * Click listener with two behaviors chosen by id. Id 0 forwards the click to a stored listener,
 * with the button as the source. Any other id logs a subscription drawer item click and asks the
 * subscription status manager to show the item's placement.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zenrolio.foundation.android.components.RedistButton;

public final class ClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final View view;

    public ClickListener(Object obj, View view, int i) {
        this.id = i;
        this.target = obj;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        View.OnClickListener onClickListener;
        Context context;
        switch (this.id) {
            case 0:
                onClickListener = (View.OnClickListener) this.target;
                RedistButton button = (RedistButton) this.view;
                PropertyRef[] properties = RedistButton.delegatedProperties;
                // A null stored listener makes the click do nothing.
                if (onClickListener != null) {
                    // The stored button is passed on as the click source, not the clicked view
                    // argument.
                    onClickListener.onClick(button);
                    return;
                }
                return;
            default:
                // In this branch, target must be a Context and view must be a
                // SubscriptionListItem.
                context = (Context) this.target;
                SubscriptionListItem subscriptionListItem = (SubscriptionListItem) this.view;
                int i = SubscriptionListItem.VIEW_TYPE;
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("SubscriptionDrawerListItemClick", null, 2, null);
                AnalyticsLogger.INSTANCE.logEvent(analyticsEvent);
                PurchaseManager.Companion.getClass();
                SubscriptionStatusManager statusSource = ((PurchaseManager.Companion) null).getInstance().statusSource;
                // Finds the activity from the context and pairs it with the item's placement to
                // open the subscription screen.
                statusSource.showSubscription(Coroutines.findActivity(context), subscriptionListItem.getSubscriptionPlacement());
                return;
        }
    }
}
