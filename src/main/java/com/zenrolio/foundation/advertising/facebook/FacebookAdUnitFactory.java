package com.zenrolio.foundation.advertising.facebook;

import android.app.Activity;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.FacebookBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;

/**
 * Builds the Facebook banner unit of a configuration (lost name, written from FacebookAdProvider,
 * which registers it for FacebookBannerAdUnitConfiguration): the configuration's ad unit id is the
 * placement, its size the SDK's.
 */
public class FacebookAdUnitFactory implements IAdUnitFactory {
    private final Activity context;

    public FacebookAdUnitFactory(Activity context) {
        this.context = context;
    }

    @Override
    public IAdUnit create(AdUnitConfiguration adConfig) {
        FacebookBannerAdUnitConfiguration configuration = (FacebookBannerAdUnitConfiguration) adConfig;
        return FacebookAdUnit.create(context, FacebookAdWrapper.toNativeAdSize(configuration.getAdSize()), configuration.getAdUnitId());
    }
}
