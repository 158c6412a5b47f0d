/*
 * Reacts to billing callbacks for the subscription screen by sending analytics events and updating
 * the activity it wraps. A completed purchase is tracked, flagged on the activity and closes it. A
 * connect or query failure hides the loading views and then either shows a toast on promotion
 * screens or puts the activity into its error state. When prices arrive, it checks that the
 * monthly, yearly and forever SKUs are all present. It then stores their price strings, and those
 * of the optional discount set, on the activity, computes the yearly saving as a percentage and
 * hands all three to fragments through a fragment result.
 */
package subscription;

import analytics.Analytics;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import billing.PriceInfo;
import billing.PurchaseError;
import billing.PurchaseListener;

import unnamed.BaseApplication;
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Subscriptions;
import com.zenrolio.foundation.applicationmanagement.market.Product;

import unnamed.AnalyticsEvent2;
import unnamed.ResultEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import labels.ProductLabels;

import kotlin.math.MathKt;

import zenvetec.mobile.magnifier.R;

import types.SubscriptionType;

/**
 * Holds only the activity it reports to; every callback reads the activity's config for placement
 * and subscription type and writes its results back into the activity's fields.
 */
public final class PurchaseResultHandler implements PurchaseListener {
    public final SubscriptionActivity activity;

    public PurchaseResultHandler(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    /**
     * Promotion screens log SubscriptionPromotionComplete with product and placement only, while
     * every other type logs SubscriptionComplete, which also carries the type name. Both paths
     * then mark the purchase as done and close the activity.
     */
    @Override // billing.PurchaseListener
    public final void onPurchaseCompleted(Product product2) {
        SubscriptionActivity subscriptionActivity = this.activity;
        if (subscriptionActivity.getConfig().subscriptionType == SubscriptionType.PROMOTION) {
            // The label is derived from the purchased product together with this screen's config,
            // and is sent as the "product" event parameter.
            String productLabel = ProductLabels.getProductLabel(product2, this.activity.getConfig());
            String placement = this.activity.getConfig().placement;
            ResultEntry[] keyValuePairArr = {new ResultEntry("product", productLabel), new ResultEntry("placement", placement)};
            Analytics.trackEvent(new AnalyticsEvent2("SubscriptionPromotionComplete", keyValuePairArr));
        } else {
            String productLabel = ProductLabels.getProductLabel(product2, this.activity.getConfig());
            String placement2 = this.activity.getConfig().placement;
            SubscriptionType subscriptionType = this.activity.getConfig().subscriptionType;
            // Analytics name of the subscription type, by its declaration order
            String type;
            // Any ordinal above 6 maps to "unknown", so the event is still sent with a type value
            // instead of failing.
            switch (subscriptionType.ordinal()) {
                case 0:
                    type = "base";
                    break;
                case 1:
                    type = "slider";
                    break;
                case 2:
                    type = "promotion";
                    break;
                case 3:
                    type = "new_features";
                    break;
                case 4:
                    type = "new_features_pricing";
                    break;
                case 5:
                    type = "new_features_trial";
                    break;
                case 6:
                    type = "discounts";
                    break;
                default:
                    type = "unknown";
                    break;
            }
            ResultEntry[] keyValuePairArr2 = {new ResultEntry("product", productLabel), new ResultEntry("placement", placement2), new ResultEntry("type", type)};
            Analytics.trackEvent(new AnalyticsEvent2("SubscriptionComplete", keyValuePairArr2));
        }
        // Set before finish() so the flag is already true while the activity closes.
        this.activity.purchaseCompleted = true;
        this.activity.finish();
    }

    /**
     * Only FailedToConnect and FailedToQuery lead to analytics and user feedback; for any other
     * error the loading views are hidden and nothing else happens.
     */
    @Override // billing.PurchaseListener
    public final void onPurchaseFailed(PurchaseError purchaseError) {
        SubscriptionActivity subscriptionActivity = this.activity;
        // 8 is View.GONE: the progress bar and the loading overlay are removed from the layout
        // whatever the error, so the screen does not stay in its loading look.
        subscriptionActivity.getBinding().progressBar.setVisibility(8);
        this.activity.getBinding().loadingView.setVisibility(8);
        if (purchaseError == PurchaseError.FailedToConnect || purchaseError == PurchaseError.FailedToQuery) {
            if (this.activity.getConfig().subscriptionType == SubscriptionType.PROMOTION) {
                String placement = this.activity.getConfig().placement;
                ResultEntry[] keyValuePairArr = {new ResultEntry("placement", placement)};
                Analytics.trackEvent(new AnalyticsEvent2("SubscriptionPromotionOpenError", keyValuePairArr));
                // The toast is posted to the main looper so it is shown on the UI thread even if
                // this callback runs on another thread; it uses the application as context and
                // duration 0, Toast.LENGTH_SHORT. Returning here skips showErrorState for
                // promotion screens.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable((zenvetec.mirror.MagnifierApplication) BaseApplication.getInstance(), R.string.localization_upgrade_error_cannot_connect_to_store, 0));
                return;
            }
            String placement2 = this.activity.getConfig().placement;
            SubscriptionType subscriptionType = this.activity.getConfig().subscriptionType;
            // Analytics name of the subscription type, by its declaration order
            String type;
            switch (subscriptionType.ordinal()) {
                case 0:
                    type = "base";
                    break;
                case 1:
                    type = "slider";
                    break;
                case 2:
                    type = "promotion";
                    break;
                case 3:
                    type = "new_features";
                    break;
                case 4:
                    type = "new_features_pricing";
                    break;
                case 5:
                    type = "new_features_trial";
                    break;
                case 6:
                    type = "discounts";
                    break;
                default:
                    type = "unknown";
                    break;
            }
            ResultEntry[] keyValuePairArr2 = {new ResultEntry("placement", placement2), new ResultEntry("type", type)};
            Analytics.trackEvent(new AnalyticsEvent2("SubscriptionOpenError", keyValuePairArr2));
            // Non-promotion screens switch the activity to its error state instead of showing a
            // toast.
            this.activity.showErrorState();
        }
    }

    /**
     * Cancellation needs no reaction here: the activity stays open as it is.
     */
    @Override // billing.PurchaseListener
    public final void onPurchaseCancelled() {
    }

    @Override // billing.PurchaseListener
    public final void onPurchaseRestored(Product product) {
    }

    /**
     * Validates the price list, fills the activity's price fields, computes the yearly discount
     * and publishes everything to fragments. If any of the three base SKUs is absent, it logs an
     * exception and calls onPurchaseFailed(FailedToConnect), so a bad price list looks to the user
     * like a store connection error.
     */
    @Override // billing.PurchaseListener
    public final void onPricesLoaded(List<? extends PriceInfo> list) {
        boolean z;
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.getBinding().progressBar.setVisibility(8);
        this.activity.getBinding().loadingView.setVisibility(8);
        SubscriptionActivity subscriptionActivity2 = this.activity;
        // obj, obj2 and obj3 first hold the validation matches and are later reused as scratch
        // variables for the lookups below.
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        // The prices are usable only when the monthly, yearly and forever products are all present
        Iterator<? extends PriceInfo> it = list.iterator();
        // Linear search that keeps the first PriceInfo whose productId equals the monthly SKU, so
        // with duplicates the earliest entry wins; Intrinsics.areEqual compares without throwing
        // on a null productId. An empty list ends the loop at once and leaves obj null.
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((PriceInfo) next).productId, subscriptionActivity2.getConfig().skus.getMonthly().getSku())) {
                    obj = next;
                    break;
                }
            } else {
                break;
            }
        }
        z = false;
        // The yearly and forever searches only run when the previous SKU was found, so z becomes
        // true only when all three are matched. Example: a list holding monthly and forever but no
        // yearly stops at the yearly check with z still false.
        if (obj != null) {
            Iterator<? extends PriceInfo> it2 = list.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (Intrinsics.areEqual(((PriceInfo) next2).productId, subscriptionActivity2.getConfig().skus.getYearly().getSku())) {
                        obj2 = next2;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (obj2 != null) {
                Iterator<? extends PriceInfo> it3 = list.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        Object next3 = it3.next();
                        if (Intrinsics.areEqual(((PriceInfo) next3).productId, subscriptionActivity2.getConfig().skus.getForever().getSku())) {
                            obj3 = next3;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (obj3 != null) {
                    z = true;
                }
            }
        }
        // Ready-to-purchase analytics are sent before any price is stored, with the same promotion
        // and non-promotion split as the other events.
        if (z) {
            if (this.activity.getConfig().subscriptionType == SubscriptionType.PROMOTION) {
                String placement = this.activity.getConfig().placement;
                ResultEntry[] keyValuePairArr = {new ResultEntry("placement", placement)};
                Analytics.trackEvent(new AnalyticsEvent2("SubscriptionPromotionReadyToPurchase", keyValuePairArr));
            } else {
                String placement2 = this.activity.getConfig().placement;
                SubscriptionType subscriptionType = this.activity.getConfig().subscriptionType;
                // Analytics name of the subscription type, by its declaration order
                String type;
                switch (subscriptionType.ordinal()) {
                    case 0:
                        type = "base";
                        break;
                    case 1:
                        type = "slider";
                        break;
                    case 2:
                        type = "promotion";
                        break;
                    case 3:
                        type = "new_features";
                        break;
                    case 4:
                        type = "new_features_pricing";
                        break;
                    case 5:
                        type = "new_features_trial";
                        break;
                    case 6:
                        type = "discounts";
                        break;
                    default:
                        type = "unknown";
                        break;
                }
                ResultEntry[] keyValuePairArr2 = {new ResultEntry("placement", placement2), new ResultEntry("type", type)};
                Analytics.trackEvent(new AnalyticsEvent2("SubscriptionReadyToPurchase", keyValuePairArr2));
            }
            // Prices are appended in the fixed order monthly, yearly, forever, so indexes 0, 1 and
            // 2 of prices identify the plan. Each lookup repeats a search done during validation,
            // and since validation passed, the value cast here is non-null for these three base
            // SKUs.
            SubscriptionActivity subscriptionActivity3 = this.activity;
            ArrayList<String> arrayList = subscriptionActivity3.prices;
            Iterator<? extends PriceInfo> it4 = list.iterator();
            while (true) {
                if (it4.hasNext()) {
                    obj = it4.next();
                    if (Intrinsics.areEqual(((PriceInfo) obj).productId, subscriptionActivity3.getConfig().skus.getMonthly().getSku())) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            String str = ((PriceInfo) obj).price;
            arrayList.add(str);
            ArrayList<String> arrayList2 = subscriptionActivity3.prices;
            Iterator<? extends PriceInfo> it5 = list.iterator();
            while (true) {
                if (it5.hasNext()) {
                    obj2 = it5.next();
                    if (Intrinsics.areEqual(((PriceInfo) obj2).productId, subscriptionActivity3.getConfig().skus.getYearly().getSku())) {
                        break;
                    }
                } else {
                    obj2 = null;
                    break;
                }
            }
            String str2 = ((PriceInfo) obj2).price;
            arrayList2.add(str2);
            ArrayList<String> arrayList3 = subscriptionActivity3.prices;
            Iterator<? extends PriceInfo> it6 = list.iterator();
            while (true) {
                if (it6.hasNext()) {
                    obj3 = it6.next();
                    if (Intrinsics.areEqual(((PriceInfo) obj3).productId, subscriptionActivity3.getConfig().skus.getForever().getSku())) {
                        break;
                    }
                } else {
                    obj3 = null;
                    break;
                }
            }
            String str3 = ((PriceInfo) obj3).price;
            arrayList3.add(str3);
            // The discount SKU set is optional; when it is null, discountPrices is left untouched
            // and is still passed on as it is. Its prices are looked up and appended in the same
            // monthly, yearly, forever order.
            Subscriptions subscriptions = subscriptionActivity3.getConfig().subscriptions;
            if (subscriptions != null) {
                ArrayList<String> arrayList4 = subscriptionActivity3.discountPrices;
                Iterator<? extends PriceInfo> it7 = list.iterator();
                while (true) {
                    if (it7.hasNext()) {
                        obj = it7.next();
                        if (Intrinsics.areEqual(((PriceInfo) obj).productId, subscriptions.getMonthly().getSku())) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                String str4 = ((PriceInfo) obj).price;
                arrayList4.add(str4);
                ArrayList<String> arrayList5 = subscriptionActivity3.discountPrices;
                Iterator<? extends PriceInfo> it8 = list.iterator();
                while (true) {
                    if (it8.hasNext()) {
                        obj2 = it8.next();
                        if (Intrinsics.areEqual(((PriceInfo) obj2).productId, subscriptions.getYearly().getSku())) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                String str5 = ((PriceInfo) obj2).price;
                arrayList5.add(str5);
                ArrayList<String> arrayList6 = subscriptionActivity3.discountPrices;
                Iterator<? extends PriceInfo> it9 = list.iterator();
                while (true) {
                    if (it9.hasNext()) {
                        obj3 = it9.next();
                        if (Intrinsics.areEqual(((PriceInfo) obj3).productId, subscriptions.getForever().getSku())) {
                            break;
                        }
                    } else {
                        obj3 = null;
                        break;
                    }
                }
                String str6 = ((PriceInfo) obj3).price;
                arrayList6.add(str6);
            }
            SubscriptionActivity subscriptionActivity7 = this.activity;
            Iterator<? extends PriceInfo> it10 = list.iterator();
            while (true) {
                if (it10.hasNext()) {
                    obj = it10.next();
                    if (Intrinsics.areEqual(((PriceInfo) obj).productId, subscriptionActivity7.getConfig().skus.getMonthly().getSku())) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            // Only the monthly and yearly amounts feed the discount; the forever price plays no
            // part in it.
            long j10 = ((PriceInfo) obj).priceAmount;
            Iterator<? extends PriceInfo> it11 = list.iterator();
            while (true) {
                if (it11.hasNext()) {
                    obj2 = it11.next();
                    if (Intrinsics.areEqual(((PriceInfo) obj2).productId, subscriptionActivity7.getConfig().skus.getYearly().getSku())) {
                        break;
                    }
                } else {
                    obj2 = null;
                    break;
                }
            }
            long j11 = ((PriceInfo) obj2).priceAmount;
            // Percentage saved by the yearly plan compared to twelve monthly payments
            double d10 = (j10 * 12.0d) - j11;
            // Rounded to the nearest whole percent. Example: monthly 5,000,000 and yearly
            // 40,000,000 give 60,000,000 - 40,000,000 = 20,000,000, and 20,000,000 * 100 /
            // 60,000,000 = 33.33, stored as 33. A yearly price above twelve monthly payments gives
            // a negative value.
            subscriptionActivity7.discount = Integer.valueOf(MathKt.roundToInt((d10 * 100.0d) / (j10 * 12.0d)));
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Pair[] pairArr = new Pair[3];
            pairArr[0] = new Pair<>("KEY_PRICES", this.activity.prices);
            pairArr[1] = new Pair<>("KEY_DISCOUNT_PRICES", this.activity.discountPrices);
            pairArr[2] = new Pair<>("KEY_DISCOUNT", this.activity.discount);
            // Publishes prices, discount prices and discount under the request key
            // RC_PRICES_READY. A result listener registered for that key on this FragmentManager
            // receives the bundle, and if none is registered yet, the FragmentManager keeps the
            // latest result until one is.
            supportFragmentManager.setFragmentResult("RC_PRICES_READY", BundleKt.bundleOf(pairArr));
            return;
        }
        // Reached only when validation fails. After the exception is logged, the failure path
        // hides the loading views again, tracks the open error and shows either the toast or the
        // error state.
        unnamed.AppLogger.logException(new IllegalArgumentException("Failed to validate skus"));
        onPurchaseFailed(PurchaseError.FailedToConnect);
    }
}
