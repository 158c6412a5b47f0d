/*
 * Translates the Amazon ads SDK's ExtendedAdListener callbacks into the shared interstitial
 * listener base, so the rest of the ad code sees one set of events. Each SDK callback drops its Ad
 * argument and forwards to a base method, while collapse and resize are ignored.
 */
package com.zenrolio.foundation.advertising.amazon;

import android.graphics.Rect;

import com.amazon.device.ads.legacy.Ad;
import com.amazon.device.ads.legacy.AdError;
import com.amazon.device.ads.legacy.AdProperties;
import com.amazon.device.ads.legacy.ExtendedAdListener;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnitListenerAdapterBase;

public class AmazonInterstitialAdListenerAdapter extends InterstitialAdUnitListenerAdapterBase implements ExtendedAdListener {
   public void onAdCollapsed(Ad ad) {
   }

   public void onAdDismissed(Ad ad) {
      this.onAdDismissed();
   }

   /**
    * An expansion is reported to the base as a click.
    */
   public void onAdExpanded(Ad ad) {
      this.onAdClicked();
   }

   public void onAdExpired(Ad ad) {
      this.onAdExpired();
   }

   public void onAdFailedToLoad(Ad ad, AdError error) {
      this.onAdFailure(AmazonAdWrapper.formatFailureMessage(error));
   }

   public void onAdLoaded(Ad ad, AdProperties properties) {
      this.onReceivedAd();
   }

   public void onAdResized(Ad ad, Rect rect) {
   }

   public void onAdShown(Ad ad) {
      this.onAdShown();
   }
}
