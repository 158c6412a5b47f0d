/*
 * Interstitial ads implementation that never shows or loads anything. showAd and loadAd report an
 * error through the given listener before returning, with a fixed message and AdInfo.EmptyInfo.
 * isReady is always false, and stop and initialize do nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.InterstitialAds.AdInfo;
import com.zenrolio.foundation.advertising.provider.InterstitialAds.OnAdShowListener;

public class NullInterstitialAds implements InterstitialAds {
    @Override
    public final void showAd(AppCompatActivity activity, AdUnitConfiguration adUnit, String tag, OnAdShowListener adListener) {
        // A null listener throws NullPointerException here.
        adListener.onError("Null InterstitialAds implementation", AdInfo.EmptyInfo);
    }

    @Override
    public final void loadAd(AdUnitConfiguration adUnit, AdLoadListener loader) {
        loader.onError("Null InterstitialAds implementation", AdInfo.EmptyInfo);
    }

    @Override
    public final boolean isReady(AdUnitConfiguration adUnit) {
        return false;
    }

    @Override
    public final void stop() {

    }

    @Override
    public final void initialize(Activity activity, AdUnitConfiguration... adUnits) {

    }
}
