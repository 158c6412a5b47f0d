package com.zenrolio.foundation.advertising.facebook;

import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import g.e.b.i.f.b;
import g.e.b.i.f.e_2;
import g.e.b.i.f.g_2;

public class FacebookAdListenerAdapter extends BannerAdUnitListenerAdapterBase implements AdListener {
   private static final e_2 log = g_2.a("FacebookAdListenerAdapter");

   /**
    * A click is reported as both a click and an expansion, in that order.
    */
   public void onAdClicked(Ad ad) {
      b debugLog = log.a_4;
      if (debugLog.b) {
         // Written only when debugLog.b is set.
         debugLog.c("DEBUG", "onAdClicked");
      }

      this.onAdClicked();
      this.onAdExpanded();
   }

   public void onAdLoaded(Ad ad) {
      b debugLog = log.a_4;
      if (debugLog.b) {
         debugLog.c("DEBUG", "onAdLoaded");
      }

      this.onReceivedAd();
   }

   public void onError(Ad ad, AdError error) {
      e_2 logger = log;
      StringBuilder message = new StringBuilder();
      message.append("onError. Error: ");
      message.append(error.getErrorCode());
      message.append(" - ");
      message.append(error.getErrorMessage());
      // The log line carries the error code and message. The failure reported below carries only
      // the message.
      logger.a(message.toString());
      this.onAdFailure(FacebookAdWrapper.formatFailureMessage(error));
   }

   public void onLoggingImpression(Ad ad) {
   }
}
