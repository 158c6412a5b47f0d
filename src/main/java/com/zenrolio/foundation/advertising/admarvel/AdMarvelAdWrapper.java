/*
 * Subclasses AdMarvelView to carry one partner id, one site id and one targeting source, and
 * builds its request parameters from that targeting data. create runs a one-time static
 * initialization of AdMarvelUtils before constructing the view, so initialization comes before any
 * wrapper built through create. Each requestNewAd call rebuilds the parameter map.
 * getSearchModifier reports which targeting fields are present.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import c0.f.b.c.j.d.BannerHelpers;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.zenrolio.foundation.advertising.location.Location;
import com.zenrolio.foundation.advertising.provider.Gender;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.BaseApplication;
import unnamed.PackageInfoProvider;

@SuppressLint("ViewConstructor")
public class AdMarvelAdWrapper extends AdMarvelView
{
	/**
	 * Shared by every wrapper in the process. It is set only after AdMarvelUtils.initialize
	 * returns, so if initialize throws, the flag stays false and the next create tries again.
	 */
	public static boolean initialized = false;
	/**
	 * Key passed to getLocationForProvider; the search modifier and GEOLOCATION both use the
	 * location stored under it.
	 */
	public static final String PROVIDER_NAME = "AdMarvelLocationTest";
	public final String partnerId;
	public final String siteId;
	public final IUserTargetingInformation userTargetingInformation;

	public AdMarvelAdWrapper(Context context, String partnerId, String siteId,
							  IUserTargetingInformation userTargetingInformation)
	{
		super(context);
		this.partnerId = partnerId;
		this.siteId = siteId;
		this.userTargetingInformation = userTargetingInformation;
		// Disables animations and blocks expanding or opening without a click, for every wrapper
		// at construction.
		setDisableAnimation(true);
		allowAdsToExpandOrOpenWithoutClick(false);
	}

	public static AdMarvelAdWrapper create(Context context, String partnerId, String siteId, IUserTargetingInformation userTargetingInformation)
	{
		ensureInitialized(context);
		return new AdMarvelAdWrapper(context, partnerId, siteId, userTargetingInformation);
	}

	/**
	 * The context must be an Activity. Any other Context throws ClassCastException on the first
	 * call, while later calls return before reaching the cast.
	 */
	public static void ensureInitialized(Context context)
	{
		if(initialized)
		{
			return;
		}

		final Activity activity = (Activity)context;
		AdMarvelUtils.initialize(activity, null);
		initialized = true;
	}

	public static String getSearchModifier(IUserTargetingInformation targetingInformation)
	{
		Location location = targetingInformation.getLocationForProvider(PROVIDER_NAME);
		// Two booleans, location present and gender known, feed BannerHelpers.searchModifier; the
		// location values themselves are not used here.
		return BannerHelpers.searchModifier(location != null, targetingInformation.getGender() != Gender.UNKNOWN);
	}

	public static String formatFailureMessage(AdMarvelUtils.ErrorReason errorReason)
	{
		// Uses the reason's toString, so a null reason throws NullPointerException.
		return "Failed to receive ad with cause " + errorReason.toString();
	}

	public String getSearchModifier()
	{
		return getSearchModifier(userTargetingInformation);
	}

	public void requestNewAd()
	{
		// Parameters are built anew for each request, so any change in the targeting data since
		// the last request is picked up.
		requestNewAd(createRequestParams(userTargetingInformation), partnerId, siteId);
	}

	/**
	 * APP_VERSION is always set; GEOLOCATION and GENDER are added only when known.
	 */
	public static Map<String, Object> createRequestParams(IUserTargetingInformation userTargetingInformation)
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("APP_VERSION", PackageInfoProvider.INSTANCE.get(BaseApplication.getInstance()).versionName);

		Location location = userTargetingInformation.getLocationForProvider(PROVIDER_NAME);
		if(location != null)
		{
			// Locale.US fixes the dot as the decimal separator and four decimals are kept. For
			// example, latitude 12.345678 and longitude -98.76543 become "12.3457,-98.7654".
			String geolocation = String.format(Locale.US, "%.4f,%.4f", location.getLatitude(), location.getLongitude());
			params.put("GEOLOCATION", geolocation);
		}

		final Gender gender = userTargetingInformation.getGender();
		if(gender != Gender.UNKNOWN)
		{
			// Any known gender other than MALE is sent as "f".
			final String genderString = gender == Gender.MALE ? "m" : "f";
			params.put("GENDER", genderString);
		}
		return params;
	}
}
