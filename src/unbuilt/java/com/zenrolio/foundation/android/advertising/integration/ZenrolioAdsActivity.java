/*
 * Abstract activity that, each time content is set, hooks the in-app purchase listener and sizes
 * or hides the banner container. Ads start only after consent is asked once. The consent result is
 * stored in ConsentRegistry, and AdsInitializer is given callbacks to register providers and then
 * build and show the ads object. A purchase or restore tears the ads down, while a revoke runs the
 * ad startup again. Pause, resume and destroy are passed to the ads object only while one exists.
 */
package com.zenrolio.foundation.android.advertising.integration;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import banner.AdHeightCalculator;

import com.zenrolio.foundation.android.ZenrolioActivity;
import com.zenrolio.foundation.android.userconsent.Consent;
import com.zenrolio.foundation.android.userconsent.ConsentAppInfo;

import billing.ProductInfo;
import billing.Purchase;
import billing.PurchaseListener;

import java.util.List;

import zenvetec.mobile.magnifier.R;

import ads.DigitalchemyAds;

import purchasing.PurchaseService;

import startup.AdsInitializer;

import geometry.DisplaySize;

import consent.ConsentRegistry;

import com.zenrolio.foundation.applicationmanagement.market.PurchaseError;

public abstract class ZenrolioAdsActivity extends ZenrolioActivity {

    @Nullable
    private DigitalchemyAds zenrolioAds;

    /**
     * Set before the request, so later calls return early even while the first consent request is
     * still pending.
     */
    private boolean consentWasRequested = false;
    private FrameLayout adsViewContainer;

    public abstract boolean shouldShowAds();

    /**
     * Registers the ad providers before the ads are started.
     */
    public abstract void registerProviders(boolean trackingAllowed);

    /**
     * @return The app info passed to the consent requests and dialog
     */
    @NonNull
    public abstract ConsentAppInfo getConsentAppInfo();

    /**
     * Called when the in-app purchase listener reports the attached products.
     */
    public void notifyPurchaseBehaviorAttached(List<ProductInfo> supportedProducts) {
    }

    /**
     * Called when the PurchaseService has encountered an error.
     */
    public void notifyPurchaseBehaviorError(@NonNull PurchaseError error) {
    }

    @NonNull
    public abstract DigitalchemyAds createZenrolioAds(@NonNull FrameLayout adsContainer);

    @IdRes
    public int getAdsContainerViewId() {
        return R.id.ads_container;
    }

    public void requestConsentAndShowAdsIfAllowed() {
        if (consentWasRequested) {
            return;
        }
        consentWasRequested = true;

        Consent.manager.requestConsent(this, getConsentAppInfo(), false,
                consentGiven -> onConsentResult(consentGiven));
    }

    public void showConsentDialog() {
        Consent.manager.showDialog(this, getConsentAppInfo(), false);
    }

    private void onConsentResult(boolean consentGiven) {
        ((ConsentRegistry) ConsentRegistry.getInstance()).getSettings().setConsent(consentGiven);
        registerProvidersAndStartAds(consentGiven);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // zenrolioAds is null until ads are configured and again after hideFreeVersionContent,
        // so lifecycle forwarding is skipped then.
        if (zenrolioAds != null) {
            zenrolioAds.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (zenrolioAds != null) {
            zenrolioAds.updateAdDisplayState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (zenrolioAds != null) {
            zenrolioAds.updateAdDisplayState(true);
        }
    }

    private DisplaySize getDisplaySize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return new DisplaySize(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The work runs after super so findViewById sees the new layout. Each overload repeats
        // purchase setup and container sizing on every call.
        super.setContentView(layoutResID);
        configureActivity();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        configureActivity();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        configureActivity();
    }

    public void configureActivity() {
        initializeInAppPurchase();
        initializeAdsContainer();
    }

    private void configureAndStartAds() {

        configureBannerAdView();

        startAds();
    }

    public void initializeInAppPurchase() {
        PurchaseService.get().initialize(this, new PurchaseListener() {
            @Override
            public void onPurchaseAttached(List<ProductInfo> supportedProducts) {
                notifyPurchaseBehaviorAttached(supportedProducts);
            }

            @Override
            public void onProductRestored(@NonNull Purchase purchase) {
                notifyProductRestored(purchase);
            }

            @Override
            public void onProductRevoked(@NonNull Purchase purchase) {
                notifyProductRevoked(purchase);
            }

            @Override
            public void onProductPurchased(@NonNull Purchase purchase) {
                notifyProductPurchased(purchase);
            }

            @Override
            public void onPurchaseError(@NonNull PurchaseError error) {
                notifyPurchaseBehaviorError(error);
            }
        });
    }

    public void initializeAdsContainer() {
        // The layout must contain a view with this id, by default R.id.ads_container.
        adsViewContainer = findViewById(getAdsContainerViewId());
        if (!shouldShowAds()) {
            adsViewContainer.setVisibility(View.GONE);
        } else {
            DisplaySize displaySize = getDisplaySize();
            int adHeight = AdHeightCalculator.calculateHeight(this, displaySize);
            ViewGroup.LayoutParams layoutParams = adsViewContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is the ad height plus the separator padding; for example, a 50px ad with
            // 8px padding gives 58px. Visibility is left as the layout set it until
            // configureBannerAdView runs.
            layoutParams.height = adHeight + getSeparatorHeightPx();
        }
    }

    public void configureBannerAdView() {
        boolean shouldShowAds = shouldShowAds();

        if (shouldShowAds) {

            // Any previous ads object is stopped, destroyed and its views removed before a new one
            // is created, so reconfiguring does not stack ad views.
            if (zenrolioAds != null) {
                zenrolioAds.updateAdDisplayState(false);
                zenrolioAds.destroy();
                adsViewContainer.removeAllViews();
            }

            zenrolioAds = createZenrolioAds(adsViewContainer);
            DisplaySize displaySize = getDisplaySize();
            zenrolioAds.configureAdContainer(displaySize);
            zenrolioAds.configureAds(displaySize);
        }

        // The container's visibility is set here on every call, including when no new ads object
        // is created.
        adsViewContainer.setVisibility(shouldShowAds ? View.VISIBLE : View.GONE);
    }

    public int getSeparatorHeightPx() {
        return (int) getResources().getDimension(R.dimen.adview_height_padding);
    }

    /**
     * This depends on configureBannerAdView having set zenrolioAds; configureAndStartAds calls the
     * two in that order.
     */
    public void startAds() {
        if (shouldShowAds()) {
            zenrolioAds.updateAdDisplayState(true);
        }
    }

    public void notifyProductPurchased(@NonNull Purchase purchase) {
        hideFreeVersionContent();
    }

    public void notifyProductRestored(@NonNull Purchase purchase) {
        hideFreeVersionContent();
    }

    public void notifyProductRevoked(@NonNull Purchase purchase) {
        // The startup runs again, and the trackingAllowed value passed is the negation of
        // Consent.manager.hasConsent().
        registerProvidersAndStartAds(!Consent.manager.hasConsent());
    }

    @Nullable
    public DigitalchemyAds getZenrolioAds() {
        return zenrolioAds;
    }

    public void hideFreeVersionContent() {
        // When no ads object exists, nothing happens, and the container keeps its current
        // visibility.
        if (zenrolioAds != null) {
            zenrolioAds.updateAdDisplayState(false);
            zenrolioAds.destroy();
            zenrolioAds = null;

            adsViewContainer.removeAllViews();
            adsViewContainer.setVisibility(View.GONE);
        }
    }

    private void registerProvidersAndStartAds(boolean trackingAllowed) {
        // When ads are off, nothing is passed to AdsInitializer, so providers are never
        // registered.
        if (!shouldShowAds()) {
            return;
        }

        // The first callback registers providers with the captured trackingAllowed value, and the
        // second builds and shows the ads. When each runs is decided by AdsInitializer.
        AdsInitializer.initialize(
                this,
                () -> registerProviders(trackingAllowed),
                () -> configureAndStartAds());
    }
}
