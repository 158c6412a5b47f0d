/*
 * Bridges AdMarvelView listener callbacks to the generic banner callbacks of
 * BannerAdUnitListenerAdapterBase. The constructor installs a new InnerAdapter on the wrapper, so
 * constructing this object is what connects the wrapper's events to it. Each inner callback
 * forwards to the matching base method, except onRequestAd and onAdUnloaded, which do nothing.
 */
package com.zenrolio.foundation.advertising.admarvel;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;

public class AdMarvelAdListenerAdapter extends BannerAdUnitListenerAdapterBase
{
    public AdMarvelAdListenerAdapter(AdMarvelAdWrapper adapterWrapper)
    {
		adapterWrapper.setListener(new InnerAdapter());
    }

	public class InnerAdapter implements AdMarvelView.AdMarvelViewListener
	{
		/**
		 * Private, so only the enclosing adapter's constructor creates one.
		 */
		private InnerAdapter()
		{
		}

		@Override
		public void onReceiveAd(AdMarvelView adMarvelView)
		{
			onReceivedAd();
		}

		@Override
		public void onFailedToReceiveAd(AdMarvelView adMarvelView, int i, AdMarvelUtils.ErrorReason errorReason)
		{
			// The numeric code i is dropped; only the error reason reaches onAdFailure, as text
			// built by formatFailureMessage.
			onAdFailure(AdMarvelAdWrapper.formatFailureMessage(errorReason));
		}

		@Override
		public void onClickAd(AdMarvelView adMarvelView, String s)
		{
			onAdClicked();
		}

		@Override
		public void onClose(AdMarvelView adMarvelView)
		{
			onAdCollapsed();
		}

		@Override
		public void onRequestAd(AdMarvelView adMarvelView)
		{
		}

		@Override
		public void onExpand(AdMarvelView adMarvelView)
		{
			onAdExpanded();
		}

		@Override
		public void onAdUnloaded(AdMarvelView adMarvelView)
		{
		}
	}
}
