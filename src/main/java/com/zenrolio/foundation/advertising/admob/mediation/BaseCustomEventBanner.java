package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;

import c0.f.b.c.j.c.f.CacheableBannerRequest;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;

import e8.AdSizeDp;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AdMob banner custom event of another network (lost name, written from AdMarvelAdmobAdapter):
 * it names the network's configuration, the sizes it can fill for the server parameters, and builds
 * the network's cacheable banner request; the user targeting is what the ads know of the user.
 */
public abstract class BaseCustomEventBanner extends BaseAdmobEventBanner {
    protected final Logger log;

    protected BaseCustomEventBanner(Logger log) {
        this.log = log;
    }

    public abstract AdSizeDp[] getCandidateSizes(JSONObject entry);

    public abstract Class<? extends AdUnitConfiguration> getAdType();

    public abstract CacheableBannerRequest createBannerAdRequest(Context context, AdSizeDp size, JSONObject params, AdSizeDp adaptedSize)
        throws JSONException;

    public IUserTargetingInformation getUserTargetingInformation() {
        return IUserTargetingInformation.NONE;
    }
}
