/*
 * Reports an interstitial ad's lifecycle to the usage logger and to the diagnostic log. Creating
 * the listener records a start event. Each later display, dismiss or error callback records two
 * events. The first is a generic interstitial event keyed by the context name. The second is a
 * provider event labelled with the ad's reported name plus the action, with a value marking
 * whether the ad had expired. The private factory methods and nested Event subclasses fix the
 * category and type strings, so changing them changes what appears in analytics.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.analytics.Event;
import com.zenrolio.foundation.analytics.UsageLogger;
import com.zenrolio.foundation.diagnostics.logging.Log;
import com.zenrolio.foundation.diagnostics.logging.LogFactory;
import com.zenrolio.foundation.platform.AppServices;

public class LoggingInterstitialAdShowListener implements InterstitialAds.OnAdShowListener {
   private static final Log log = LogFactory.getLog("LoggingInterstitialAdShowListener");

   private final UsageLogger logger;
   private final String contextName;

   public LoggingInterstitialAdShowListener(String contextName) {
      // The logger is fetched once at construction, so AppServices must already be set up when the
      // listener is created.
      this.logger = AppServices.getInstance().getUsageLogger();
      this.contextName = contextName;

      // The start event is logged here and not in a callback, so every constructed listener counts
      // as one attempt even if no callback ever arrives.
      logger.logEvent(createInterstitialStart(contextName));
   }

   @Override
   public void onDisplay(InterstitialAds.AdInfo info) {
      logger.logEvent(createInterstitialDisplayed(contextName));

      logger.logEvent(createInterstitialProviderDisplayed(
            info.getName(),
            contextName,
            info.isExpired()));

      // %08X prints the ad info's hash as eight hex digits, e.g. 255 becomes 000000FF, so display,
      // dismiss and error lines for the same ad object can be matched.
      log.info("Displaying interstitial '%s' (%08X)", contextName, info.hashCode());
   }

   @Override
   public void onDismiss(InterstitialAds.AdInfo info) {
      logger.logEvent(createInterstitialDismissed(contextName));

      logger.logEvent(createInterstitialProviderDismissed(
            info.getName(),
            contextName,
            info.isExpired()));

      log.info("Dismissed interstitial '%s' (%08X)", contextName, info.hashCode());
   }

   @Override
   public void onError(String error, InterstitialAds.AdInfo info) {
      // The failure event receives the error text in the position where the other generic events
      // carry the context name.
      logger.logEvent(createInterstitialFailed(error));

      logger.logEvent(createInterstitialProviderFailed(
            info.getName(),
            contextName,
            info.isExpired()));

      log.info("Error in interstitial '%s' (%08X)", contextName, info.hashCode());
   }

   private static Event createInterstitialStart(String contextName) {
      return new StartInterstitialEvent(contextName);
   }

   private static Event createInterstitialDisplayed(String contextName) {
      return new InterstitialEvent("Display", contextName);
   }

   private static Event createInterstitialDismissed(String contextName) {
      return new InterstitialEvent("Dismiss", contextName);
   }

   private static Event createInterstitialFailed(String contextName) {
      return new InterstitialEvent("Failed", contextName);
   }

   private static Event createInterstitialProviderDisplayed(String providerName, String contextName, boolean isExpired) {
      return new InterstitialProviderEvent(providerName + " Display", contextName, isExpired);
   }

   private static Event createInterstitialProviderDismissed(String providerName, String contextName, boolean isExpired) {
      return new InterstitialProviderEvent(providerName + " Dismiss", contextName, isExpired);
   }

   private static Event createInterstitialProviderFailed(String providerName, String contextName, boolean isExpired) {
      return new InterstitialProviderEvent(providerName + " Failed", contextName, isExpired);
   }

   private static class InterstitialProviderEvent extends Event {
      InterstitialProviderEvent(String provider, String activityName, boolean isExpired) {
         // The expired flag is sent as a numeric value: 1 for an expired ad, 0 otherwise.
         super("InterstitialProvider", provider, activityName, isExpired ? 1L : 0L);
      }
   }

   /**
    * Shares the Interstitial category with the other generic events and differs only by its Start
    * type.
    */
   private static class StartInterstitialEvent extends InterstitialEvent {
      StartInterstitialEvent(String activityName) {
         super("Start", activityName);
      }
   }

   private static class InterstitialEvent extends Event {
      InterstitialEvent(String type, String activityName) {
         super("Interstitial", type, activityName);
      }
   }
}
