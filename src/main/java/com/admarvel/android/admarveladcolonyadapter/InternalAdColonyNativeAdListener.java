/*
 * Receives callbacks for a mediated view and relays them to an AdMarvelAdapterListener, in one of
 * two modes fixed at construction: banner mode, built with an AdMarvelAd, or native mode, built
 * with an AdMarvelNativeAd. onRequestFilled is the central path. It applies the adapter's muted
 * and volume strings to the view. It then either wraps the view in a vertical LinearLayout for
 * onReceiveAd, or fills the native ad's assets through updateAndParseNativeAd and hands the ad to
 * onReceiveNativeAd. Most other callbacks map one to one onto listener calls, and they only log
 * when the listener is null.
 */
package com.admarvel.android.admarveladcolonyadapter;

import android.content.Context;
import android.widget.LinearLayout;

import c0.a.a.l;
import c0.a.a.m;
import c0.a.a.n4;
import c0.a.a.q;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.internal.mediation.AdMarvelAdapterListener;
import com.admarvel.android.ads.internal.util.Logging;
import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;
import com.admarvel.android.ads.nativeads.AdMarvelNativeCta;
import com.admarvel.android.ads.nativeads.AdMarvelNativeImage;
import com.admarvel.android.ads.nativeads.AdMarvelNativeMetadata;
import com.admarvel.android.ads.nativeads.AdMarvelNativeVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class InternalAdColonyNativeAdListener extends m {

	/**
	 * May be null. The callbacks that use it check it first, and a null listener turns
	 * onRequestFilled into a single log line.
	 */
	public final AdMarvelAdapterListener adMarvelAdapterListener;
	public Context mContext;
	/**
	 * True only for the constructor that takes an AdMarvelNativeAd. onRequestFilled branches on it
	 * to choose between the banner and native delivery paths.
	 */
	public final boolean mIsNativeAdRequest;
	/**
	 * Weak references, so this listener does not keep the ads alive. Only the field matching the
	 * constructor used is set, and the other stays null. onLeftApplication reads this one and
	 * updateAndParseNativeAd reads the native one; both skip their work when the reference is null
	 * or cleared.
	 */
	public WeakReference<AdMarvelAd> mAdmarvelAdReference;
	public WeakReference<AdMarvelNativeAd> mAdmarvelNativeAdReference;
	/**
	 * Source of the muted and volume strings read in onRequestFilled, and the place a filled
	 * native view is stored. A null adapter skips both.
	 */
	public final AdMarvelAdColonyAdapter mAdcolonyAdapter;

	/**
	 * Banner-mode constructor; mAdmarvelNativeAdReference stays null.
	 */
	public InternalAdColonyNativeAdListener(AdMarvelAdapterListener adMarvelAdapterListener, AdMarvelAdColonyAdapter adColonyAdapter, Context context, AdMarvelAd adMarvelAd) {
		this.adMarvelAdapterListener = adMarvelAdapterListener;
		this.mIsNativeAdRequest = false;
		this.mAdcolonyAdapter = adColonyAdapter;
		mContext = context;
		mAdmarvelAdReference = new WeakReference<AdMarvelAd>(adMarvelAd);
	}

	/**
	 * Native-mode constructor; mAdmarvelAdReference stays null, so onLeftApplication fires no
	 * pixel for an instance built here.
	 */
	public InternalAdColonyNativeAdListener(AdMarvelAdapterListener adMarvelAdapterListener, AdMarvelAdColonyAdapter adColonyAdapter, AdMarvelNativeAd adMarvelNativeAd, Context context) {
		this.adMarvelAdapterListener = adMarvelAdapterListener;
		this.mIsNativeAdRequest = true;
		this.mAdcolonyAdapter = adColonyAdapter;
		this.mAdmarvelNativeAdReference = new WeakReference<AdMarvelNativeAd>(adMarvelNativeAd);
		mContext = context;
	}

	@Override
	public void onClicked(l adColonyView) {

		// Starts as the no-listener message and is replaced only after onClickAd has run, so one
		// log call covers both outcomes.
		String logMessage = "Adcolony adapter : onClicked .. No listener Found";

		if (adMarvelAdapterListener != null) {
			adMarvelAdapterListener.onClickAd("");

			logMessage = "Adcolony adapter : onClicked";
		}

		Logging.log(logMessage);

	}

	@Override
	public void onClosed(l adColonyView) {

		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onClosed ");
			adMarvelAdapterListener.onClose();
		} else {
			Logging.log("AdColony Adapter : onClosed - no listener found");
		}
	}

	@Override
	public void onIAPEvent(l adColonyView, String engagementType, int engagementCount) {

	}

	@Override
	public void onLeftApplication(l adColonyView) {
		Logging.log("Adcolony adapter : onLeftApplication");
		// All three checks are needed: the native-mode constructor leaves the reference null, the
		// referent can be collected, and the pixel call takes the context.
		if (mAdmarvelAdReference != null && mAdmarvelAdReference.get() != null && mContext != null) {
			// Fires the ad's custom-event pixel for "open" rather than notifying the listener.
			mAdmarvelAdReference.get().firePixelOfCustomAdEvents("open", mContext, null);
		}
	}

	public void onMuted(l adColonyView) {
		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onMuted ");
			adMarvelAdapterListener.onAudioStop();
		} else {
			Logging.log("AdColony Adapter : onMuted - no listener found");
		}
	}

	@Override
	public void onNativeVideoFinished(l adColonyView) {
		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onNativeVideoFinished");
			adMarvelAdapterListener.onAdMarvelVideoEvent(AdMarvelUtils.AdMarvelVideoEvents.COMPLETE, null);
		} else {
			Logging.log("AdColony Adapter : onNativeVideoFinished - no listener found");
		}
	}

	@Override
	public void onNativeVideoStarted(l adColonyView) {
		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onNativeVideoStarted");
			adMarvelAdapterListener.onAdMarvelVideoEvent(AdMarvelUtils.AdMarvelVideoEvents.START, null);
		} else {
			Logging.log("AdColony Adapter : onNativeVideoStarted - no listener found");
		}
	}

	@Override
	public void onOpened(l adColonyView) {
		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onOpened ");
			adMarvelAdapterListener.onExpand();
		} else {
			Logging.log("AdColony Adapter : onOpened - no listener found");
		}
	}

	@Override
	public void onRequestFilled(l adColonyView) {
		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onRequestFilled");

			if (mAdcolonyAdapter != null) {

				// Muting applies only when the string equals "true" ignoring case, so "TRUE"
				// mutes, while "yes" or null does not.
				if (mAdcolonyAdapter.muted != null && "true".equalsIgnoreCase(mAdcolonyAdapter.muted)) {
					// Mute only while the view is still alive
					if (adColonyView.g) {
						n4.h.e("Ignoring call to setMuted() as view has been destroyed");
					} else {
						adColonyView.b(0.0f);
					}
				}

				// A null or empty volume skips this step. A value such as "0.5" is parsed as a
				// double and narrowed to 0.5f. An unparsable string throws, and the empty catch
				// drops the error so delivery still goes on.
				if (mAdcolonyAdapter.volume != null && mAdcolonyAdapter.volume.length() > 0) {

					try {
						adColonyView.b((float) Double.parseDouble(mAdcolonyAdapter.volume));
					} catch (Exception e) {
					}
				}
			}

			if (!mIsNativeAdRequest) {
				// Banner path: a wrap-content vertical LinearLayout stacks the view and, when
				// present, its engagement button beneath it. That layout, not the raw view, goes
				// to onReceiveAd.
				LinearLayout linearLayout = new LinearLayout(mContext);
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.addView(adColonyView);
				boolean engagementEnabled;
				// When adColonyView.g is set, engagement counts as disabled and an error is logged
				// instead of reading s. updateAndParseNativeAd repeats this same check.
				if (adColonyView.g) {
					n4.h.e("Ignoring call to isEngagementEnabled() as view has been destroyed");
					engagementEnabled = false;
				} else {
					engagementEnabled = adColonyView.s;
				}
				if (engagementEnabled && adColonyView.getEngagementButton() != null) {
					linearLayout.addView(adColonyView.getEngagementButton());
				}
				adMarvelAdapterListener.onReceiveAd(linearLayout);
			} else {

				// Native path: the listener hears nothing when parsing fails, and the view is
				// stored on the adapter only after onReceiveNativeAd has been called.
				if (updateAndParseNativeAd(adColonyView)) {
					adMarvelAdapterListener.onReceiveNativeAd(mAdmarvelNativeAdReference.get());
					if (mAdcolonyAdapter != null) {
						mAdcolonyAdapter.adColonyView = adColonyView;
					}

				}

			}

		} else {
			Logging.log("AdColony Adapter : onRequestFilled - no listener found");
		}
	}

	@Override
	public void onRequestNotFilled(q adColonyAdOptions) {
		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onRequestNotFilled ");
			// The code 205 is passed both directly and to getErrorReason, so the reason sent
			// always matches the code.
			adMarvelAdapterListener.onFailedToReceiveAd(205, AdMarvelUtils.getErrorReason(205));

		} else {
			Logging.log("AdColony Adapter : onRequestNotFilled - no listener found");
		}
	}

	public void onUnmuted(l adColonyView) {
		if (adMarvelAdapterListener != null) {
			Logging.log("AdColony Adapter : onUnmuted ");
			adMarvelAdapterListener.onAudioStart();
		} else {
			Logging.log("AdColony Adapter : onUnmuted - no listener found");
		}
	}

	/**
	 * Builds the asset map that updateNativeAdFromAdapter consumes and returns true once the map
	 * has been handed over. Returns false when the native ad reference is missing or cleared, or
	 * when the view is null. Also returns false when any step throws, because the outer catch
	 * swallows the exception. Text assets are added only when non-empty, so an empty title leaves
	 * "displayName" out of the map.
	 */
	private boolean updateAndParseNativeAd(l adColonyView) {
		try {
			String title = null;
			String description = null;

			HashMap<String, Object> assetHashmap = new HashMap<String, Object>();

			// Make sure we have reference to the AdmarvelNativeAd object
			if (mAdmarvelNativeAdReference == null || mAdmarvelNativeAdReference.get() == null || adColonyView == null) {
				return false;
			} else {

				// The video view asset is added on every successful path, even when no other asset
				// is present.
				AdMarvelNativeVideoView adMarvelNativeVideoView = new AdMarvelNativeVideoView(mContext, mAdmarvelNativeAdReference.get());
				adMarvelNativeVideoView.setNativeVideoView(adColonyView);
				assetHashmap.put("nativeVideoView", adMarvelNativeVideoView);

				title = adColonyView.getTitle();
				description = adColonyView.getDescription();
				if (title != null && title.length() > 0) {
					assetHashmap.put("displayName", title);
				}

				if (description != null && description.length() > 0) {
					assetHashmap.put("shortMessage", description);
				}

				// Icon image
				if (adColonyView.getIcon() != null && adColonyView.getIcon().getDrawable() != null) {
					AdMarvelNativeImage adMarvelNativeImage = new AdMarvelNativeImage();
					adMarvelNativeImage.setDrawableResource(adColonyView.getIcon().getDrawable());
					assetHashmap.put("icon", adMarvelNativeImage);
				}

				// The advertiser name goes in as a one-entry metadata map under "metadatas", with
				// key "appPublisherName" and type "string". A failure here is printed and skipped,
				// so the other assets still go through.
				if (adColonyView.getAdvertiserName() != null && adColonyView.getAdvertiserName().length() > 0) {
					String advertiserName = adColonyView.getAdvertiserName();
					try {
						AdMarvelNativeMetadata advertiser = new AdMarvelNativeMetadata();
						advertiser.setType("string");
						advertiser.setValue(advertiserName);
						HashMap<String, AdMarvelNativeMetadata> metadata = new HashMap<String, AdMarvelNativeMetadata>();
						metadata.put("appPublisherName", advertiser);
						assetHashmap.put("metadatas", metadata);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				boolean engagementEnabled;
				if (adColonyView.g) {
					n4.h.e("Ignoring call to isEngagementEnabled() as view has been destroyed");
					engagementEnabled = false;
				} else {
					engagementEnabled = adColonyView.s;
				}
				// The CTA asset is added only when engagement is enabled and a button exists. Any
				// exception while wrapping it is dropped without a log.
				if (engagementEnabled && adColonyView.getEngagementButton() != null) {
					try {
						AdMarvelNativeCta adMarvelNativeCta = new AdMarvelNativeCta();
						adMarvelNativeCta.setCtaButton(adColonyView.getEngagementButton());

						assetHashmap.put("cta", adMarvelNativeCta);
					} catch (Exception e) {
					}
				}

				// An exception thrown by the update itself also ends in the outer catch, and the
				// method then returns false.
				mAdmarvelNativeAdReference.get().updateNativeAdFromAdapter(assetHashmap);
			}

			return true;
		} catch (Exception e) {
		}
		return false;
	}

}
