package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;

import c0.f.b.c.j.c.f.CacheableInterstitialRequest;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AdMob interstitial custom event of another network (lost name, written from the AdMarvel and
 * Facebook interstitial adapters): it names the network's configuration and builds the network's
 * cacheable interstitial request from the server parameters; the user targeting is what the ads
 * know of the user.
 */
public abstract class BaseCustomEventInterstitial {
    protected final Logger log;

    protected BaseCustomEventInterstitial(Logger log) {
        this.log = log;
    }

    public abstract Class<? extends AdUnitConfiguration> getAdType();

    public abstract CacheableInterstitialRequest createInterstitialAdRequest(Context context, JSONObject params) throws JSONException;

    public IUserTargetingInformation getUserTargetingInformation() {
        return IUserTargetingInformation.NONE;
    }
}
