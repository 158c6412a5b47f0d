package com.zenrolio.foundation.advertising.facebook;

import android.content.Context;

import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventInterstitial;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.FacebookBannerAdUnitConfiguration;

import g.e.b.i.f.e_2;
import g.e.b.i.f.g_2;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAdmobInterstitialAdapter extends BaseCustomEventInterstitial {
   private static final e_2 log;

   static {
      log = g_2.a("FacebookAdmobInterstitialAdapter");
   }

   public FacebookAdmobInterstitialAdapter() {
      super(log);
   }

   @Override
   public g.e.b.c.l.c.f.g_2 createInterstitialAdRequest(Context context, JSONObject params) throws JSONException {
      // getString throws JSONException when "placement_id" is absent.
      return FacebookCacheableInterstitialAdRequest.create(context, params.getString("placement_id"));
   }

   public Class<? extends AdUnitConfiguration> getAdType() {
      return FacebookBannerAdUnitConfiguration.class;
   }
}
