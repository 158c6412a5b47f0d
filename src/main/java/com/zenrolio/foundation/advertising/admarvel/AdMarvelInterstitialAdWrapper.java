/*
 * Owns one AdMarvel interstitial SDK object, built from a context, partner and site ids and user
 * targeting information. The constructor installs a single forwarding listener on that object: it
 * hands each callback to the replaceable innerListener, and on receipt it also stores the ad and
 * its network. requestNewAd starts a request, and show later displays the stored ad. create runs
 * the shared AdMarvel initialization before building an instance.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;
import android.content.Context;

import logging.Logger;
import logging.Logging;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;

import unnamed.StringUtils;

public class AdMarvelInterstitialAdWrapper {
    public static final Logger log = Logging.getLogger("AdMarvelInterstitialAdWrapper");
    public final AdMarvelInterstitialAds adMarvelInterstitialAds;
    public final Context context;
    /**
     * Null until setListener is called; every forwarding callback checks it, so events that arrive
     * before then are dropped.
     */
    public AdMarvelInterstitialAds.AdMarvelInterstitialAdListener innerListener;
    public final String partnerId;
    /**
     * Holds the ad from the most recent receive callback together with its network, both of which
     * show passes to the SDK; it stays null until an ad arrives.
     */
    public AdMarvelAd receivedAdMarvelAd;
    public AdMarvelUtils.SDKAdNetwork receivedSdkAdNetwork;
    public final String siteId;
    public final IUserTargetingInformation userTargetingInformation;

    public AdMarvelInterstitialAdWrapper(Context context, String partnerId, String siteId, IUserTargetingInformation iUserTargetingInformation) {
        this.context = context;
        this.adMarvelInterstitialAds = new AdMarvelInterstitialAds(context);
        this.partnerId = partnerId;
        this.siteId = siteId;
        this.userTargetingInformation = iUserTargetingInformation;
        // Forwards SDK callbacks to the current inner listener and remembers the last received ad
        this.adMarvelInterstitialAds.setListener(new AdMarvelInterstitialAds.AdMarvelInterstitialAdListener() {
            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity, AdMarvelInterstitialAds adMarvelInterstitialAds) {
                if (AdMarvelInterstitialAdWrapper.this.innerListener != null) {
                    AdMarvelInterstitialAdWrapper.this.innerListener.onAdmarvelActivityLaunched(adMarvelActivity, adMarvelInterstitialAds);
                }
            }

            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onClickInterstitialAd(String url, AdMarvelInterstitialAds adMarvelInterstitialAds) {
                if (AdMarvelInterstitialAdWrapper.this.innerListener != null) {
                    AdMarvelInterstitialAdWrapper.this.innerListener.onClickInterstitialAd(url, adMarvelInterstitialAds);
                }
            }

            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onCloseInterstitialAd(AdMarvelInterstitialAds adMarvelInterstitialAds) {
                if (AdMarvelInterstitialAdWrapper.this.innerListener != null) {
                    AdMarvelInterstitialAdWrapper.this.innerListener.onCloseInterstitialAd(adMarvelInterstitialAds);
                }
            }

            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds, int errorCode, AdMarvelUtils.ErrorReason errorReason) {
                if (AdMarvelInterstitialAdWrapper.this.innerListener != null) {
                    AdMarvelInterstitialAdWrapper.this.innerListener.onFailedToReceiveInterstitialAd(sdkAdNetwork, adMarvelInterstitialAds, errorCode, errorReason);
                }
            }

            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onInterstitialAdUnloaded(AdMarvelInterstitialAds adMarvelInterstitialAds) {
            }

            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onInterstitialDisplayed(AdMarvelInterstitialAds adMarvelInterstitialAds) {
                if (AdMarvelInterstitialAdWrapper.this.innerListener != null) {
                    AdMarvelInterstitialAdWrapper.this.innerListener.onInterstitialDisplayed(adMarvelInterstitialAds);
                }
            }

            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds, AdMarvelAd adMarvelAd) {
                // The ad is stored before it is forwarded, so a listener that reacts to receipt by
                // calling show finds it already in place.
                AdMarvelInterstitialAdWrapper.this.receivedSdkAdNetwork = sdkAdNetwork;
                AdMarvelInterstitialAdWrapper.this.receivedAdMarvelAd = adMarvelAd;
                if (AdMarvelInterstitialAdWrapper.this.innerListener != null) {
                    AdMarvelInterstitialAdWrapper.this.innerListener.onReceiveInterstitialAd(sdkAdNetwork, adMarvelInterstitialAds, adMarvelAd);
                }
            }

            @Override // com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
            public void onRequestInterstitialAd(AdMarvelInterstitialAds adMarvelInterstitialAds) {
                if (AdMarvelInterstitialAdWrapper.this.innerListener != null) {
                    AdMarvelInterstitialAdWrapper.this.innerListener.onRequestInterstitialAd(adMarvelInterstitialAds);
                }
            }
        });
    }

    public static AdMarvelInterstitialAdWrapper create(Context context, String partnerId, String siteId, IUserTargetingInformation iUserTargetingInformation) {
        // Initialization runs before the constructor creates the SDK object.
        AdMarvelAdWrapper.ensureInitialized(context);
        return new AdMarvelInterstitialAdWrapper(context, partnerId, siteId, iUserTargetingInformation);
    }

    public static String formatFailureMessage(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelUtils.ErrorReason errorReason) {
        // For example, a null network with a known reason gives the pieces "For ", "(unknown)", "
        // with cause " and the reason's text; either null argument becomes "(unknown)" rather than
        // throwing.
        return StringUtils.concat("For ", sdkAdNetwork == null ? "(unknown)" : sdkAdNetwork.toString(), " with cause ", errorReason != null ? errorReason.toString() : "(unknown)");
    }

    public void cleanup() {
    }

    public String getSearchModifier() {
        // Delegates to AdMarvelAdWrapper, so the modifier depends only on the targeting
        // information given at construction.
        return AdMarvelAdWrapper.getSearchModifier(this.userTargetingInformation);
    }

    public void requestNewAd() {
        // Request parameters are rebuilt from the targeting information on every call; success or
        // failure arrives later through the forwarding listener.
        this.adMarvelInterstitialAds.requestNewInterstitialAd(this.context, AdMarvelAdWrapper.createRequestParams(this.userTargetingInformation), this.partnerId, this.siteId);
    }

    public void setListener(AdMarvelInterstitialAds.AdMarvelInterstitialAdListener adMarvelInterstitialAdListener) {
        // Replaces any earlier listener, so only one receives callbacks at a time; passing null
        // silences forwarding.
        this.innerListener = adMarvelInterstitialAdListener;
    }

    public void show() {
        // Displays only after a receive callback has stored an ad; the context must be an
        // Activity, otherwise the cast throws a ClassCastException.
        if (this.receivedAdMarvelAd != null) {
            log.log(String.valueOf(this.receivedSdkAdNetwork), "Displaying AdMarvel ad from %s");
            this.adMarvelInterstitialAds.displayInterstitial((Activity) this.context, this.receivedSdkAdNetwork, this.receivedAdMarvelAd);
            return;
        }
        // With no ad received, the call only logs and nothing is shown.
        log.info("Received 'show' call but no interstitial was received.");
    }
}
