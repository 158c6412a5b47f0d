/*
 * Plugs AdMarvel banners into a mediation custom-event base class that supplies a JSON entry.
 * getCandidateSizes picks sizes according to which "id<width>x<height>" keys the entry contains.
 * createBannerAdRequest reads the site id for the chosen size and the partner id from the same
 * object, then builds a cacheable banner request.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.content.Context;

import e8.AdSizeDp;

import logging.Logger;
import logging.Logging;

import unnamed.StringUtils;

import com.zenrolio.foundation.advertising.admob.mediation.BaseAdmobEventBanner;
import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventBanner;
import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMarvelAdmobAdapter extends BaseCustomEventBanner
{
	public static final Logger log = Logging.getLogger("AdMarvelAdmobAdapter");
	public static final AdSizeDp[] CANDIDATE_SIZES_SMALL = { BaseAdmobEventBanner.ADSIZE_320x50 };
	public static final AdSizeDp[] CANDIDATE_SIZES_LARGE = { BaseAdmobEventBanner.ADSIZE_728x90 };
	/**
	 * CANDIDATE_SIZES_ALL lists 728x90 before 320x50.
	 */
	public static final AdSizeDp[] CANDIDATE_SIZES_ALL = { BaseAdmobEventBanner.ADSIZE_728x90, BaseAdmobEventBanner.ADSIZE_320x50 };
	public AdMarvelAdmobAdapter()
	{
		super(log);
	}

	@Override
	public AdSizeDp[] getCandidateSizes(JSONObject entry)
	{
		// The id728x90 key decides first. With both keys the result is ALL, with only id728x90 it
		// is LARGE, and otherwise it is SMALL, even when id320x50 is absent too.
		if(entry.has("id728x90"))
		{
			if(entry.has("id320x50"))
			{
				return CANDIDATE_SIZES_ALL;
			}
			else
			{
				return CANDIDATE_SIZES_LARGE;
			}
		}
		else
		{
			return CANDIDATE_SIZES_SMALL;
		}
	}

	@Override
	public Class<? extends AdUnitConfiguration> getAdType()
	{
		return AdMarvelBannerAdUnitConfiguration.class;
	}

	@Override
	public c0.f.b.c.j.c.f.CacheableBannerRequest createBannerAdRequest(Context context, AdSizeDp size, JSONObject params, AdSizeDp adaptedSize) throws JSONException
	{
		// Key has the form "id<width>x<height>"
		final String idKey = StringUtils.concat("id", String.valueOf((int) size.width), "x", String.valueOf((int) size.height));
		// A 320x50 size yields "id320x50", with width and height truncated to int. getString
		// throws JSONException when this key or the partner key is missing, and the exception
		// propagates to the caller.
		final String siteId = params.getString(idKey);
		final String partnerId = params.getString(AdMarvelCacheableBannerAdRequest.PARTNER_ID_KEY);
		// Creating the request builds and sizes a new wrapper but sends nothing; the ad is
		// requested when the caller invokes start.
		return AdMarvelCacheableBannerAdRequest.create(context, partnerId, siteId, size,
			getUserTargetingInformation());
	}
}
