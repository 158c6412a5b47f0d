/*
 * A subscription banner that counts as available only when PurchaseManager reports none of the
 * catalog's products as available. A click opens the subscription screen with the source tag
 * "discountBanner". Opening builds a config from the activity, the source string, and the shared
 * theme and app-context providers, then starts SubscriptionActivity with it.
 */
package unnamed;

import android.app.Activity;

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;
import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;

public final class SubscriptionBannerHandler extends SubscriptionBanner {
    @Override
    public final boolean isAvailable() {
        List products = ProductCatalog.INSTANCE.getProducts();
        PurchaseManager purchaseManager = PurchaseManager.Companion.getInstance();
        boolean hasAvailable = false;
        // An empty product list skips the loop, so the banner counts as available.
        if (products == null || !products.isEmpty()) {
            for (Object product : products) {
                if (purchaseManager.isProductAvailable((Product) product)) {
                    hasAvailable = true;
                    break;
                }
            }
        }
        // The result is inverted: a single available product makes isAvailable return false.
        return !hasAvailable;
    }

    @Override
    public final void onBannerClick(Activity activity, SubscriptionCallback subscriptionCallback) {
        activity.getClass();
        subscriptionCallback.getClass();
        openSubscription(activity, "discountBanner");
    }

    @Override
    public final void openSubscription(Activity activity, String str) {
        activity.getClass();
        str.getClass();
        // str is passed through into the config as the source that opened the screen, for example
        // "discountBanner" from a banner click.
        SubscriptionConfig createSubscriptionConfig = SubscriptionConfigs.createSubscriptionConfig(activity, str, ThemeProvider.get(), AppContextProvider.get());
        SubscriptionActivity.Starter.start(activity, createSubscriptionConfig);
    }
}
