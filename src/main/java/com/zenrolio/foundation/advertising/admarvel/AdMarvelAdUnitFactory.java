package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;

/**
 * Builds the AdMarvel banner unit of a configuration (lost name, written from AdMarvelAdProvider,
 * which registers it for AdMarvelBannerAdUnitConfiguration): its partner id, its ad unit id as the
 * site id, and its size.
 */
public class AdMarvelAdUnitFactory implements IAdUnitFactory {
    private final Activity activity;
    private final IUserTargetingInformation userTargetingInformation;

    public AdMarvelAdUnitFactory(Activity activity, IUserTargetingInformation userTargetingInformation) {
        this.activity = activity;
        this.userTargetingInformation = userTargetingInformation;
    }

    @Override
    public IAdUnit create(AdUnitConfiguration adConfig) {
        AdMarvelBannerAdUnitConfiguration configuration = (AdMarvelBannerAdUnitConfiguration) adConfig;
        return AdMarvelAdUnit.create(activity, configuration.getPartnerId(), configuration.getAdUnitId(),
            configuration.getActualAdSize(), userTargetingInformation);
    }
}
