/*
 * Builds subscription-screen configurations from a fixed catalogue of product ids. A static block
 * creates each Product once, keeps five in fields and gathers all twelve in allProducts.
 * createSubscriptionConfig chooses a discount paywall when flag2 is set, offering the yearly and
 * forever discount products with an expiry date. Otherwise it chooses a standard paywall offering
 * the monthly, yearly and forever base products with a fixed discount promotion. Both share the
 * feature list from createFeatures, where flag1 adds the no-ads entry. The result goes through
 * SubscriptionConfig.Builder with vibration and sound enabled.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.zenrolio.foundation.android.userinteraction.TextValue;
import com.zenrolio.foundation.android.userinteraction.subscription.model.AppImage;
import com.zenrolio.foundation.android.userinteraction.subscription.model.AppName;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Dimension;
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Features;
import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Products;
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType;
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsLayout;
import com.zenrolio.foundation.android.userinteraction.subscription.model.ToggleButton;
import androidx.core.content.ContextCompat;
import subscription.AppNameSuffix;
import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SubscriptionConfigs {
    public static final Product.Purchase foreverBaseProduct;
    public static final Product.Purchase foreverDiscountProduct;
    public static final Product.Subscription.Monthly monthlyBaseProduct;
    public static final Product.Subscription.Annual yearlyBaseProduct;
    public static final Product.Subscription.Annual yearlyDiscountProduct;
    /**
     * Holds every product created in the static block, in declaration order, including the ones
     * that only live in local variables.
     */
    public static final List allProducts;

    static {
        // Products kept only in locals are still registered, because they appear in allProducts.
        Product.Subscription.Monthly monthlyGroup1 = new Product.Subscription.Monthly("zenvetec.mobile.magnifier.pro.monthly.base");
        Product.Subscription.Annual annualGroup1 = new Product.Subscription.Annual("zenvetec.mobile.magnifier.pro.yearly.base");
        Product.Subscription.Monthly monthlyGroup2 = new Product.Subscription.Monthly("zenvetec.magnifier.pro.monthly.discount30");
        Product.Subscription.Annual annualGroup2 = new Product.Subscription.Annual("zenvetec.magnifier.pro.yearly.discount30");
        foreverBaseProduct = new Product.Purchase("zenvetec.mobile.magnifier.pro.forever.base");
        foreverDiscountProduct = new Product.Purchase("zenvetec.mobile.magnifier.pro.forever.discount30");
        monthlyBaseProduct = new Product.Subscription.Monthly("zenvetec.magnifier.pro.monthly.base");
        Product.Subscription.Monthly monthlyNoTrialBase = new Product.Subscription.Monthly("magnifier.pro.monthly.base.notrial");
        yearlyBaseProduct = new Product.Subscription.Annual("zenvetec.magnifier.pro.yearly.base");
        Product.Subscription.Annual yearlyNoTrialBase = new Product.Subscription.Annual("magnifier.pro.yearly.notrial");
        Product.Subscription.Monthly monthlyDiscountProduct = new Product.Subscription.Monthly("zenvetec.mg.pro.monthly.discount30");
        yearlyDiscountProduct = new Product.Subscription.Annual("zenvetec.mg.pro.yearly.discount30");
        allProducts = CollectionsKt.listOf(new Product[]{monthlyGroup1, annualGroup1, monthlyBaseProduct, monthlyNoTrialBase, yearlyBaseProduct, yearlyNoTrialBase, foreverBaseProduct, monthlyGroup2, annualGroup2, foreverDiscountProduct, monthlyDiscountProduct, yearlyDiscountProduct});
    }

    public static final SubscriptionConfig createSubscriptionConfig(Context context, String config, boolean flag1, boolean flag2) {
        SubscriptionType type;
        // Calling getClass() on the arguments throws NullPointerException right away when context
        // or config is null.
        context.getClass();
        config.getClass();
        if (flag2) {
            // The same LIMIT_SECONDARY value fills the save_x string and is the first argument of
            // the discount block.
            int value = SizeLimits.LIMIT_SECONDARY;
            String str = context.getString(zenvetec.mobile.magnifier.R.string.save_x, Integer.valueOf(value));
            str.getClass();
            AppName title = new AppName(zenvetec.mobile.magnifier.R.string.app_name_short, AppNameSuffix.PRO);
            // The expiry date comes from the registered callback's promo offer when both exist.
            // Otherwise PromoOffer's default timestamp is used unchanged, without moving it to the
            // end of its day.
            PromoOfferSource callback = AppContextProvider.getSubscriptionCallback();
            Date d;
            if (callback != null) {
                PromoOffer offerWrapper = callback.getPromoOffer();
                if (offerWrapper != null) {
                    long ts = offerWrapper.getTimestamp();
                    Date end = new Date(ts);
                    // The offer runs until the last millisecond of that day
                    Calendar c = Calendar.getInstance();
                    c.setTime(end);
                    // Calendar fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and
                    // MILLISECOND. For example, a timestamp at 10:15 on some day becomes
                    // 23:59:59.999 of that day in the default time zone.
                    c.set(11, 23);
                    c.set(12, 59);
                    c.set(13, 59);
                    c.set(14, 999);
                    d = c.getTime();
                    d.getClass();
                } else {
                    long def = PromoOffer.Companion.getDefault().getTimestamp();
                    d = new Date(def);
                }
            } else {
                long def = PromoOffer.Companion.getDefault().getTimestamp();
                d = new Date(def);
            }
            CharSequence overlayText = context.getText(zenvetec.mobile.magnifier.R.string.subscription_discount_title);
            int backgroundColor = ContextCompat.getColor(context, zenvetec.mobile.magnifier.R.color.subscription_promo_popular);
            DiscountBlockConfig.Advanced expiration = new DiscountBlockConfig.Advanced(value, d, zenvetec.mobile.magnifier.R.drawable.image_bf_subscription, 0.0f, overlayText, -1, backgroundColor);
            Products.a defaults = Products.d;
            defaults.getClass();
            // The discount paywall offers exactly two products: the yearly discount subscription
            // and the forever discount purchase.
            Products productsWrapper = Products.a.ofTwo(yearlyDiscountProduct, foreverDiscountProduct);
            ProductsConfig.Discount products1 = new ProductsConfig.Discount(productsWrapper, ProductsLayout.VERTICAL, null, ToggleButton.FIRST, false, false, false, false);
            Object creator = Promotions.CREATOR;
            // Only the first Promotions slot is filled here, while the standard branch fills only
            // the second.
            Promotions promosAll = new Promotions(Promotion.Popular.a, null, null);
            Features.Static features = createFeatures(flag1);
            FeaturesConfig featuresConfig = new FeaturesConfig(features, null);
            // The same formatted save_x text is used for both the banner and the button.
            TextValue.Raw bannerText = new TextValue.Raw(str);
            TextValue.Raw buttonText = new TextValue.Raw(str);
            type = new SubscriptionType.Discount(title, expiration, products1, promosAll, featuresConfig, bannerText, buttonText, false, null, false);
        } else {
            AppName title = new AppName(zenvetec.mobile.magnifier.R.string.app_name_short, AppNameSuffix.PRO);
            Dimension.WrapContent dimension = Dimension.WrapContent.a;
            AppImage appImage = new AppImage(zenvetec.mobile.magnifier.R.drawable.image_app_logo_subscription, dimension, dimension);
            // The background drawable is set only on API 24 and above; older devices get null.
            Integer background = Build.VERSION.SDK_INT >= 24 ? Integer.valueOf(zenvetec.mobile.magnifier.R.drawable.subscription_background) : null;
            Products.a defaults = Products.d;
            defaults.getClass();
            // The standard paywall offers the three base products in monthly, yearly, forever
            // order.
            Products productsWrapper = Products.a.ofThree(monthlyBaseProduct, yearlyBaseProduct, foreverBaseProduct);
            ProductsConfig.Standard products1 = new ProductsConfig.Standard(productsWrapper, null, null, null, false, false, false, false);
            Object creator = Promotions.CREATOR;
            // LIMIT_PRIMARY becomes a fixed discount promotion in the second Promotions slot.
            int savings = SizeLimits.LIMIT_PRIMARY;
            Promotion.Discount.Fixed annualDiscount = new Promotion.Discount.Fixed(savings);
            Promotions promosAll = new Promotions(null, annualDiscount, null);
            Features.Static features = createFeatures(flag1);
            FeaturesConfig featuresConfig = new FeaturesConfig(features, null);
            type = new SubscriptionType.Standard(title, appImage, null, background, products1, promosAll, featuresConfig, null, null, null, false, null, false);
        }
        // The caller's config string and the chosen type seed the builder, and both branches end
        // up here.
        SubscriptionConfig.Builder builder = new SubscriptionConfig.Builder(config, type);
        builder.enableVibration();
        builder.enableSound();
        return builder.build();
    }

    /**
     * Builds the paywall feature list in a fixed order: image to text, text to speech, camera
     * filters, file import, optionally no ads, then support development.
     */
    public static final Features.Static createFeatures(boolean flag1) {
        Feature feature1 = new Feature(zenvetec.mobile.magnifier.R.drawable.ic_promotion_image_to_text, new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_image_to_text_title), new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_image_to_text_subtitle), 0, 0);
        Feature feature2 = new Feature(zenvetec.mobile.magnifier.R.drawable.ic_promotion_text_to_speech, new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_text_to_speech_title), new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_text_to_speech_subtitle), 0, 0);
        Feature feature3 = new Feature(zenvetec.mobile.magnifier.R.drawable.ic_promotion_camera_filters, new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_camera_filters_title), new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_camera_filters_subtitle), 0, 0);
        Feature feature4 = new Feature(zenvetec.mobile.magnifier.R.drawable.ic_promotion_file_import, new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_file_import_title), new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_file_import_subtitle), 0, 0);
        Feature feature5 = new Feature(zenvetec.mobile.magnifier.R.drawable.ic_promotion_no_ads, new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_no_ads_title), new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_no_ads_subtitle), 0, 0);
        Feature feature6 = new Feature(zenvetec.mobile.magnifier.R.drawable.ic_promotion_support_development, new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_support_development_title), new TextValue.Res(zenvetec.mobile.magnifier.R.string.promotion_support_development_subtitle), 0, 0);
        // listOfNotNull drops the null placeholder, so flag1 false yields 5 features and flag1
        // true yields 6, with no-ads in fifth place.
        List list = CollectionsKt.listOfNotNull(new Feature[]{feature1, feature2, feature3, feature4, flag1 ? feature5 : null, feature6});
        return new Features.Static(list);
    }
}
