/*
 * Opens the subscription screen for a placement, with a config built from the activity, the
 * placement, the current theme and the app context.
 */
package unnamed;

import android.app.Activity;

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

public abstract class SubscriptionLauncher {
    public static void launch(Activity activity, String placement) {
        // The getClass calls act as null checks and throw NullPointerException for a null activity
        // or placement.
        activity.getClass();
        placement.getClass();
        SubscriptionConfig config = SubscriptionConfigs.createSubscriptionConfig(activity, placement, ThemeProvider.get(), AppContextProvider.get());
        SubscriptionActivity.Companion.getClass();
        SubscriptionActivity.Starter.start(activity, config);
    }
}
