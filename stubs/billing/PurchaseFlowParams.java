// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// The library's billing-flow parameters as its launch code reads them.
package billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseFlowParams {
    public boolean hasProductPackageName;
    public String accountId;
    public String profileId;
    public SubscriptionUpdate subscriptionUpdate;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean isOfferPersonalized;
    public List<ProductParams> productParamsList;

    public static final class SubscriptionUpdate {
        public String oldPurchaseToken;
        public int prorationMode;
    }

    public static final class ProductParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductParams(Builder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}
