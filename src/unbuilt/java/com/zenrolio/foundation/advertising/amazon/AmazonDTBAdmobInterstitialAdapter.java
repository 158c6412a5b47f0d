/*
 * Lets the AdMob mediation base request Amazon DTB interstitials. It reads slot, app and timing
 * settings from the server parameters and builds a cacheable request. That request is passed
 * through the bid coordinator under the key "amazon_interstitial" before being returned, and
 * AmazonDTBAdUnitConfiguration is reported as the ad type.
 */
package com.zenrolio.foundation.advertising.amazon;

import android.content.Context;

import com.zenrolio.foundation.advertising.admob.adapter.amazon.dtb.AmazonDTBCacheableInterstitialAdRequest;
import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventInterstitial;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AmazonDTBAdUnitConfiguration;

import g.e.b.c.l.d.k.j_2;
import g.e.b.i.f.e_2;
import g.e.b.i.f.g_2;
import g.e.b.m.n_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonDTBAdmobInterstitialAdapter extends BaseCustomEventInterstitial {
   private static final e_2 log;

   static {
      log = g_2.a("AmazonDTBAdmobInterstitialAdapter");
   }

   public AmazonDTBAdmobInterstitialAdapter() {
      super(log);
   }

   @Override
   public g.e.b.c.l.c.f.g_2 createInterstitialAdRequest(Context context, JSONObject params) throws JSONException {
      // slot and app are required: getString throws JSONException when either is absent.
      String slotId = params.getString("slot");
      String appId = params.getString("app");
      // optDouble yields NaN for a missing lifespan or bid_timeout, and optBoolean yields false
      // for a missing wait.
      double lifespan = params.optDouble("lifespan");
      double bidTimeout = params.optDouble("bid_timeout");
      j_2 bidCoordinator = this.getBidCoordinator();
      g.e.b.c.l.c.f.g_2 request = AmazonDTBCacheableInterstitialAdRequest.create(context, bidCoordinator, appId, slotId, this.getUserTargetingInformation(), this.getMediatedAdHelperFactory(), lifespan);
      boolean wait = params.optBoolean("wait");
      bidCoordinator.d("amazon_interstitial");
      return (g.e.b.c.l.c.f.g_2)bidCoordinator.l("amazon_interstitial", n_2.c, request, wait, bidTimeout);
   }

   @Override
   public Class<? extends AdUnitConfiguration> getAdType() {
      return AmazonDTBAdUnitConfiguration.class;
   }
}
