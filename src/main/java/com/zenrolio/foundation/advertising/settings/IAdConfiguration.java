/*
 * Declares ad settings lookups: a mediator configuration per location and size class, the ad
 * height, and whether ad logging is enabled.
 */
package com.zenrolio.foundation.advertising.settings;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;

import s9.AdLocation;

public interface IAdConfiguration {

    AdMediatorConfiguration getAdConfiguration(AdLocation location, AdSizeClass adSizeClass);

    int getAdHeight();

    boolean isAdLoggerEnabled();
}
