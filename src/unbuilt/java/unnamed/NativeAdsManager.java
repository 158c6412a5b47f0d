/*
 * Manages native ad units keyed by ad unit ID, each with its own dispatcher but all sharing one
 * state object. Construction registers a lifecycle task on the main thread. start builds and
 * starts a dispatcher the first time a unit starts and resumes a paused one later. stop sets a
 * flag and pauses every dispatcher; while stopped, showAd refuses, and the next start only clears
 * the flag and resumes all units.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.AdsDispatcher;
import com.zenrolio.foundation.advertising.provider.content.NativeAdsDispatcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NativeAdsManager implements NativeAds {
    public final HashMap adUnits;
    public final Logger2 logger;
    /**
     * Set by stop and cleared by start; while it is true, showAd reports an error instead of
     * showing.
     */
    public boolean stopped;

    public NativeAdsManager(boolean z, Logger2 logger, NativeAdConfig... configs) {
        this.logger = logger;
        // At least one configuration is needed, and zero calls Preconditions.throwError.
        if (configs.length == 0) {
            Preconditions.throwError("No native configurations were provided!");
            throw null;
        }
        this.adUnits = new HashMap();
        SharedNativeState sharedState = new SharedNativeState();
        for (NativeAdConfig config : configs) {
            NativeAdUnit adUnit = new NativeAdUnit(config, sharedState, z, this.logger);
            adUnit.callback = new NativeAdsCallback(this);
            // A repeated ad unit ID replaces the earlier unit in the map.
            this.adUnits.put(config.getAdUnitId(), adUnit);
        }
        LifecycleObservers observers = BaseApplication.getInstance().lifecycleObservers;
        NativeAdsTask task = new NativeAdsTask(this, 3);
        observers.getClass();
        ObserverRegistration registration = new ObserverRegistration(0, observers, task);
        // The observer registration runs at once on the main thread; from any other thread it is
        // posted to the main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            registration.run();
        } else {
            new Handler(Looper.getMainLooper()).post(registration);
        }
    }

    public NativeAdsManager(NativeAdConfig... configs) {
        // Uses a flag of false and a logger named BaseNativeAds, and copies the array.
        this(false, Loggers.forName("BaseNativeAds"), (NativeAdConfig[]) Arrays.copyOf(configs, configs.length));
    }

    @Override
    public final void showAd(NativeAdConfig config, BillingFlowParamsBuilder billingFlowParamsBuilder) {
        AdInfo adInfo = AdInfo.EmptyInfo;
        if (this.stopped) {
            billingFlowParamsBuilder.onError("Native ads is stopped.", adInfo);
            return;
        }
        // Checked on every call after the stopped check: if billing says ads should not show, the
        // caller gets an error.
        if (!PurchaseManager.Companion.getInstance().billing.shouldShowAds()) {
            billingFlowParamsBuilder.onError("Already purchased", adInfo);
            return;
        }
        NativeAdUnit adUnit = (NativeAdUnit) this.adUnits.get(config.getAdUnitId());
        if (adUnit != null) {
            ListenerWrapper wrapper = new ListenerWrapper(billingFlowParamsBuilder, 4);
            NativeAdsDispatcher nativeAdsDispatcher = adUnit.dispatcher;
            // A known unit that has not yet started has no dispatcher, so the call returns without
            // notifying the caller.
            if (nativeAdsDispatcher != null) {
                nativeAdsDispatcher.showAd(wrapper);
            }
            return;
        }
        Preconditions.throwError("Unknown Ad unit ID!");
    }

    @Override
    public final void start(Activity activity, NativeAdConfig... configs) {
        if (!DeviceBlacklist.isBlacklisted()) {
            // Resuming after stop ignores the configs passed in and resumes every unit that has a
            // dispatcher.
            if (this.stopped) {
                this.stopped = false;
                resume();
                return;
            }
            for (NativeAdConfig config : configs) {
                NativeAdUnit adUnit = (NativeAdUnit) this.adUnits.get(((AdConfig) config).getAdUnitId());
                if (adUnit != null) {
                    // A startTime of 0 marks a unit that has never started; its dispatcher is
                    // built with the activity, configured, stored on the unit and then started.
                    if (adUnit.startTime == 0) {
                        adUnit.startTime = Clock.now();
                        NativeAdsDispatcher nativeAdsDispatcher = new NativeAdsDispatcher(new ActivityAdFactory(3, adUnit, activity), adUnit.dispatcherConfig, adUnit.dispatcherState, adUnit.logger);
                        nativeAdsDispatcher.setExpireSeconds(adUnit.config.getExpireSeconds());
                        nativeAdsDispatcher.setAdReadyListener(new AdReadyListener(adUnit));
                        adUnit.dispatcher = nativeAdsDispatcher;
                        nativeAdsDispatcher.start();
                    } else {
                        AdsDispatcher adsDispatcher = adUnit.dispatcher;
                        if (adsDispatcher != null && adsDispatcher.isPaused()) {
                            AdsDispatcher adsDispatcher2 = adUnit.dispatcher;
                            if (adsDispatcher2 != null) {
                                adsDispatcher2.resume();
                            }
                        }
                    }
                } else {
                    // An unknown ID ends the loop, so later configs in the array are not started.
                    Preconditions.throwError("Unknown Ad unit ID!");
                    break;
                }
            }
            return;
        }
        Logger2.info(this.logger, "Not starting native ads because device is blacklisted");
    }

    /**
     * Units without a dispatcher are skipped here and in resume.
     */
    public final void pause() {
        for (Map.Entry entry : (Set<Map.Entry>) this.adUnits.entrySet()) {
            AdsDispatcher adsDispatcher = ((NativeAdUnit) entry.getValue()).dispatcher;
            if (adsDispatcher != null) {
                adsDispatcher.pause();
            }
        }
    }

    public final void resume() {
        for (Map.Entry entry : (Set<Map.Entry>) this.adUnits.entrySet()) {
            AdsDispatcher adsDispatcher = ((NativeAdUnit) entry.getValue()).dispatcher;
            if (adsDispatcher != null) {
                adsDispatcher.resume();
            }
        }
    }

    @Override
    public final void stop() {
        this.stopped = true;
        pause();
    }
}
