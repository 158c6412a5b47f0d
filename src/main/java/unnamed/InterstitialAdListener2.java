/*
 * Wraps an interstitial ad show listener so that each callback reaches the delegate first and then
 * updates the shared AdManager. On display, the show time is recorded per ad unit, both in memory
 * and in the key-value store. On dismissal and on error, the adShowing flag is cleared and the
 * manager's activity lifecycle callbacks are unregistered.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.zenrolio.foundation.advertising.provider.InterstitialAds.AdInfo;
import com.zenrolio.foundation.advertising.provider.InterstitialAds.OnAdShowListener;

public final class InterstitialAdListener2 implements OnAdShowListener {

    public final Activity activity;
    public final AdUnit adUnit;
    public final OnAdShowListener delegate;
    public final AdManager adManager;
    public final String placement;

    public InterstitialAdListener2(
            AdManager adManager,
            OnAdShowListener delegate,
            AdUnit adUnit,
            Activity activity,
            String placement) {
        this.adManager = adManager;
        this.delegate = delegate;
        this.adUnit = adUnit;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void onDismiss(AdInfo info) {
        delegate.onDismiss(info);
        // Dismissals are logged with the placement and the ad's name, tagged as interstitial.
        AdLogger.log(placement, info.getName(), AdType2.INTERSTITIAL);

        AdManager am = adManager;
        // The flag is read before it is cleared, so the later check can tell whether the manager
        // still marked an ad as showing.
        boolean wasVisible = am.adShowing;
        am.adShowing = false;

        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(am.lifecycleCallbacks);

        if (!wasVisible && !adUnit.isPoststitial() && activity != null) {
            am.analyticsTracker.getClass();
        }
    }

    @Override
    public void onDisplay(AdInfo info) {
        delegate.onDisplay(info);
        // elapsedRealtime is monotonic since boot, so stored timestamps are only comparable within
        // the same boot.
        long now = SystemClock.elapsedRealtime();
        AdManager am = adManager;
        am.lastShownTimes.put(adUnit.getAdUnitId(), now);
        // The persisted key is the ad unit id behind a fixed prefix, giving one entry per unit.
        am.keyValueStore.setLong("inter-show-timestamp-" + adUnit.getAdUnitId(), now);

        if (!adUnit.isPoststitial() && activity != null) {
            am.analyticsTracker.getClass();
        }
    }

    @Override
    public void onError(String error, AdInfo info) {
        delegate.onError(error, info);
        AdManager am = adManager;
        // Unlike dismissal, an error logs nothing and records no timestamp.
        am.adShowing = false;

        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(am.lifecycleCallbacks);
    }
}
