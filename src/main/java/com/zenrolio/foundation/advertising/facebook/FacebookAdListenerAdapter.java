/*
 * Adapts Audience Network AdListener callbacks to the shared banner listener base. Loads, clicks
 * and errors are forwarded, and impression logging is ignored. Informational logs appear only in
 * debug mode, while errors are always logged as warnings.
 */
package com.zenrolio.foundation.advertising.facebook;

import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import com.zenrolio.foundation.runtime.RuntimeInfo;

import logging.Logger;
import logging.Logging;

public class FacebookAdListenerAdapter extends BannerAdUnitListenerAdapterBase implements AdListener {
   private static final Logger log = Logging.getLogger("FacebookAdListenerAdapter");

   public void onAdClicked(Ad ad) {
      Logger debugLog = log;
      if (RuntimeInfo.getInstance().isDebugMode()) {
         debugLog.info("onAdClicked");
      }

      // A click is reported as a click and then as an expansion, in that order.
      this.onAdClicked();
      this.onAdExpanded();
   }

   public void onAdLoaded(Ad ad) {
      Logger debugLog = log;
      if (RuntimeInfo.getInstance().isDebugMode()) {
         debugLog.info("onAdLoaded");
      }

      this.onReceivedAd();
   }

   public void onError(Ad ad, AdError error) {
      Logger logger = log;
      StringBuilder message = new StringBuilder();
      message.append("onError. Error: ");
      message.append(error.getErrorCode());
      message.append(" - ");
      message.append(error.getErrorMessage());
      logger.warn(message.toString());
      // The full code and message go to the log, but only the message is passed on as the failure
      // text.
      this.onAdFailure(FacebookAdWrapper.formatFailureMessage(error));
   }

   public void onLoggingImpression(Ad ad) {
   }
}
