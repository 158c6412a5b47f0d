/*
 * Turns ad lifecycle callbacks into banner usage events sent through the usage logger from
 * AnalyticsHub. Display, click, load and mediated-status events carry a provider parameter, but
 * request and failure events do not. Mediated status updates and display logging share one field.
 * A RECEIVED status stores a provider label, and the next display whose unit settings name is a
 * prefix of that label logs twice and then clears it. Start, end and missed-cycle callbacks log
 * nothing, and internal errors go straight to logError.
 */
package com.zenrolio.foundation.advertising.mediation;

import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;

import t9.AnalyticsHub;

import w6.EventParameter;
import w6.UsageEvent;
import w6.UsageLogger;

public abstract class BaseAdUsageLogger implements IAdUsageLogger {

    private static final String AdClicked = "BannerAdsClick";
    private static final String AdDisplayed = "BannerAdsDisplay";
    private static final String AdFailed = "BannerAdsFail";
    private static final String AdLoaded = "BannerAdsLoad";
    private static final String AdRequested = "BannerAdsRequest";

    /**
     * Label in the form "providerType (adUnitName)" from the latest RECEIVED status. It is null at
     * start and becomes null again once a display has used it.
     */
    private String lastLoadedMediatedAdName;

    private void logBannerProviderEvent(String event) {
        getUsageLogger().logEvent(new UsageEvent(event));
    }

    private void logBannerProviderEvent(String event, String providerName) {
        getUsageLogger().logEvent(new UsageEvent(event, new EventParameter("provider", providerName)));
    }

    /**
     * Looked up from the AnalyticsHub singleton on every call, and every logging method in this
     * class goes through it.
     */
    public UsageLogger getUsageLogger() {
        return AnalyticsHub.getInstance().getUsageLogger();
    }

    @Override
    public void logAdDisplayed(IAdUnitLogic adUnit) {
        String logName = adUnit.getSettingsName();
        // A mediated ad is logged both under its unit and under the last loaded mediated provider
        if (adUnit.getMediatedAdType() != null && lastLoadedMediatedAdName != null
                && lastLoadedMediatedAdName.startsWith(logName)) {
            // Example: settings name "Top" and stored label "Top (u1)" log Displayed for "Top" and
            // then for "Top (u1)". The label is then cleared, so the next display logs once. A
            // label that does not start with the settings name stays stored.
            logBannerProviderEvent(AdDisplayed, logName);
            logName = lastLoadedMediatedAdName;
            lastLoadedMediatedAdName = null;
        }
        logBannerProviderEvent(AdDisplayed, logName);
    }

    @Override
    public void logAdExpanded(IAdUnitLogic adUnit, String mediatedAdName) {
        String logName = mediatedAdName;
        // A null name, or one without a dot, falls back to the unit's settings name. Otherwise
        // only the text after the last dot is kept, so "a.b.Banner" becomes "Banner" and "a.b."
        // becomes an empty name.
        if (logName == null || logName.indexOf('.') == -1) {
            logName = adUnit.getSettingsName();
        } else {
            logName = logName.substring(logName.lastIndexOf('.') + 1);
        }

        logBannerProviderEvent(AdClicked, logName);
    }

    @Override
    public void logAdFailed(IAdUnitLogic adUnit, String errorDescription) {
        logBannerProviderEvent(AdFailed);
    }

    @Override
    public void logAdLoaded(IAdUnitLogic adUnit, String mediatedAdName) {
        String logName = adUnit.getSettingsName();
        logBannerProviderEvent(AdLoaded, logName);
    }

    @Override
    public void logAdMissedCycle() {
    }

    @Override
    public void logAdRequested(IAdUnitLogic adUnit) {
        logBannerProviderEvent(AdRequested);
    }

    @Override
    public void logEndInitializeAds() {

    }

    @Override
    public void logInternalError(String error, Throwable e) {
        getUsageLogger().logError(error, e);
    }

    @Override
    public void logStartInitializeAds() {

    }

    @Override
    public void logUpdateMediatedProviderStatus(String providerType, String adUnitName, AdStatus adStatus) {
        // Example: provider type "Net" and unit "top" give "Net (top)", the label that
        // logAdDisplayed later matches by prefix.
        String logicName = providerType + " (" + adUnitName + ")";
        String event = null;

        // A null type throws NullPointerException in the switch. Any type other than the three
        // cases leaves event null, so nothing is logged.
        switch (adStatus.getType()) {
            case REQUESTING:
                event = AdRequested;
                break;
            case RECEIVED:
                event = AdLoaded;
                lastLoadedMediatedAdName = logicName;
                break;
            case FAILED:
                event = AdFailed;
                break;
        }

        if (event != null) {
            logBannerProviderEvent(event, logicName);
        }
    }
}
