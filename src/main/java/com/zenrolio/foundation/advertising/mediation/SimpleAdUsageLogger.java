/*
 * Adds a one-time FirstBannerAdsLoadTime event to the base banner logging. The first non-in-house
 * request records the start time and the network state. The first non-in-house display then logs
 * the elapsed milliseconds, a formatted range of that value, and the recorded network state. The
 * timing assumes a request was logged before the display. Calling pause marks the event as done,
 * so nothing is measured after it.
 */
package com.zenrolio.foundation.advertising.mediation;

import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;

import i1.NetworkUtils;

import t9.AnalyticsHub;

import unnamed.AdUnitIds;

import w6.EventParameter;
import w6.UsageEvent;
import w6.UsageLogger;

public class SimpleAdUsageLogger extends BaseAdUsageLogger {

    /**
     * Static, so once any instance logs the event or is paused, no instance logs it again in this
     * process.
     */
    private static boolean firstAdLoadedEventLogged = false;
    private boolean isOnline;
    private long startAdRequestTime = 0;

    private boolean isInHouseAdUnit(IAdUnitLogic adUnit) {
        // A null unit gives an empty ID and so is never treated as in-house.
        String adUnitName = adUnit != null ? adUnit.getAdUnitId() : "";
        return "InHouse".equals(adUnitName);
    }

    @Override
    public void logAdDisplayed(IAdUnitLogic adUnit) {
        super.logAdDisplayed(adUnit);

        if (isInHouseAdUnit(adUnit)) {
            return;
        }

        if (!firstAdLoadedEventLogged) {
            firstAdLoadedEventLogged = true;
            long elapsedTime = System.currentTimeMillis() - startAdRequestTime;
            UsageLogger logger = AnalyticsHub.getInstance().getUsageLogger();
            String timeRange = AdUnitIds.formatTimeRange(elapsedTime);
            logger.logEvent(new UsageEvent("FirstBannerAdsLoadTime",
                    new EventParameter("timeRange", timeRange),
                    new EventParameter("time", elapsedTime),
                    new EventParameter("enabled", isOnline)));
        }
    }

    @Override
    public void logAdRequested(IAdUnitLogic adUnit) {
        super.logAdRequested(adUnit);

        if (isInHouseAdUnit(adUnit)) {
            return;
        }

        // Zero means unset, so later requests keep the first start time until the event is logged.
        if (!firstAdLoadedEventLogged && startAdRequestTime == 0) {
            startAdRequestTime = System.currentTimeMillis();
            isOnline = NetworkUtils.isOnline();
        }
    }

    @Override
    public void pause() {
        firstAdLoadedEventLogged = true;
    }
}
