/*
 * Supplies the interstitial counterpart of the banner mediation adapter. It reports the same
 * AdMarvel banner configuration type and builds a cacheable interstitial request from a JSON
 * entry.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.content.Context;

import logging.Logger;
import logging.Logging;

import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventInterstitial;
import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMarvelAdmobInterstitialAdapter extends BaseCustomEventInterstitial
{
	public static final Logger log = Logging.getLogger("AdMarvelAdmobInterstitialAdapter");
	public AdMarvelAdmobInterstitialAdapter()
	{
		super(log);
	}

	@Override
	public Class<? extends AdUnitConfiguration> getAdType()
	{
		return AdMarvelBannerAdUnitConfiguration.class;
	}

	@Override
	public c0.f.b.c.j.c.f.CacheableInterstitialRequest createInterstitialAdRequest(Context context, JSONObject params) throws JSONException
	{
		// Unlike banners, a single key "id" holds the site id, and the partner id is read with the
		// banner class's PARTNER_ID_KEY. A missing key makes getString throw JSONException to the
		// caller.
		final String siteId = params.getString("id");
		final String partnerId = params.getString(AdMarvelCacheableBannerAdRequest.PARTNER_ID_KEY);
		return AdMarvelCacheableInterstitialAdRequest.create(context, partnerId, siteId,
				getUserTargetingInformation());
	}
}
