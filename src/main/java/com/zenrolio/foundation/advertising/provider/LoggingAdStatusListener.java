/*
 * Turns ad status updates into usage analytics events, naming each one from the status type and
 * from whether this listener tracks poststitial or interstitial ads. onStatusUpdate decides which
 * updates are logged. The static helpers build the name with getEventName and send a UsageEvent
 * through the logger that AnalyticsHub returns at the time of each call.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import t9.AnalyticsHub;

import w6.UsageEvent;
import w6.EventParameter;
import w6.UsageLogger;

public class LoggingAdStatusListener implements AdStatusListener {

    private final boolean isPoststitial;

    public LoggingAdStatusListener(boolean isPoststitial) {
        this.isPoststitial = isPoststitial;
    }

    /**
     * Types without their own case map to a "...Unknown" name rather than throwing.
     */
    private static String getEventName(AdStatus.Type type, boolean isPoststitial) {
        switch (type) {
            case RECEIVED:
                return isPoststitial ? "PoststitialAdsLoad" : "InterstitialAdsLoad";
            case REQUESTING:
                return isPoststitial ? "PoststitialAdsRequest" : "InterstitialAdsRequest";
            case FAILED:
                return isPoststitial ? "PoststitialAdsFail" : "InterstitialAdsFail";
            default:
                return isPoststitial ? "PoststitialUnknown" : "InterstitialUnknown";
        }
    }
    /**
     * Looks the logger up on every call instead of caching it, so each event goes to whichever
     * logger AnalyticsHub holds at that moment.
     */
    private static UsageLogger getUsageLogger() {
        return AnalyticsHub.getInstance().getUsageLogger();
    }

    public static void logInterstitialProviderEvent(AdStatus.Type type, boolean isPoststitial) {
        String eventName = getEventName(type, isPoststitial);
        getUsageLogger().logEvent(new UsageEvent(eventName));
    }

    public static void logInterstitialProviderEvent(AdStatus.Type type, boolean isPoststitial, String provider) {
        String eventName = getEventName(type, isPoststitial);
        getUsageLogger().logEvent(new UsageEvent(eventName, new EventParameter("provider", provider)));
    }

    @Override
    public void onStatusUpdate(String provider, AdStatus adStatus) {
        AdStatus.Type type = adStatus.getType();
        // A switch on a null enum value throws NullPointerException, so updates with no type are
        // dropped here.
        if(type == null) {
            return;
        }
        switch (type) {
            // RECEIVED falls through and is logged twice. For a poststitial listener it sends
            // "PoststitialAdsLoad" once with a provider parameter and once without. Types not
            // listed in this switch are not logged.
            case RECEIVED:
                logInterstitialProviderEvent(type, isPoststitial, provider);
                // fall through
            case REQUESTING:
            case FAILED:
                logInterstitialProviderEvent(type, isPoststitial);
        }
    }
}
