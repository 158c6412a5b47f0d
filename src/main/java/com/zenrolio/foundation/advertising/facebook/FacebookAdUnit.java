/*
 * Wraps one Audience Network banner view as a shared banner ad unit. create builds the wrapper,
 * attaches a new listener adapter, and hands both the view and the adapter to the base class. Ad
 * requests and teardown are forwarded to the wrapper.
 */
package com.zenrolio.foundation.advertising.facebook;

import android.content.Context;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.FacebookBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.facebook.ads.AdSize;

import adunit.BannerAdUnitBase;

import logging.Logger;
import logging.Logging;

public class FacebookAdUnit extends BannerAdUnitBase {
   private static final Logger log = Logging.getLogger("FacebookAdUnit");
   private final FacebookAdWrapper adView;

   private FacebookAdUnit(FacebookAdWrapper adView, FacebookAdListenerAdapter adapter) {
      super(adView.getView(), adapter, log);
      this.adView = adView;
   }

   public static IAdUnit create(Context context, AdSize size, String placementId) {
      FacebookAdWrapper wrapper = FacebookAdWrapper.create(context, placementId, size);
      FacebookAdListenerAdapter adapter = new FacebookAdListenerAdapter();
      // The listener must be set before any load, because loadAd passes it into the load config.
      wrapper.setAdListener(adapter);
      return new FacebookAdUnit(wrapper, adapter);
   }

   public void destroyAdView() {
      this.adView.destroy();
   }

   public Class<? extends AdUnitConfiguration> getConfigurationClassType() {
      return FacebookBannerAdUnitConfiguration.class;
   }

   public String getSearchModifier() {
      return this.adView.getSearchModifier();
   }

   public void internalRequestAd() {
      // Sizes the view from its parent's measured size before each load. Without a parent, the
      // view keeps its previous size.
      this.adView.setAvailableSpaceAuto();
      this.adView.loadAd();
   }
}
