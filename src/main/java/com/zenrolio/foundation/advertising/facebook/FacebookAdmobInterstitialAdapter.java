/*
 * Lets the AdMob mediation base request Audience Network interstitials. It builds a cacheable
 * request from the placement id in the server parameters and reports the Facebook banner
 * configuration class as its ad type.
 */
package com.zenrolio.foundation.advertising.facebook;

import android.content.Context;

import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventInterstitial;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.FacebookBannerAdUnitConfiguration;

import logging.Logger;
import logging.Logging;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAdmobInterstitialAdapter extends BaseCustomEventInterstitial {
   private static final Logger log;

   static {
      log = Logging.getLogger("FacebookAdmobInterstitialAdapter");
   }

   public FacebookAdmobInterstitialAdapter() {
      super(log);
   }

   @Override
   public c0.f.b.c.j.c.f.CacheableInterstitialRequest createInterstitialAdRequest(Context context, JSONObject params) throws JSONException {
      // getString throws JSONException when "placement_id" is absent, so no request is created in
      // that case.
      return FacebookCacheableInterstitialAdRequest.create(context, params.getString("placement_id"));
   }

   public Class<? extends AdUnitConfiguration> getAdType() {
      return FacebookBannerAdUnitConfiguration.class;
   }
}
