package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;

/**
 * Load and show report an error to their listener at once. isReady is always false, and stop and
 * initialize do nothing.
 */
public class NullInterstitialAds implements InterstitialAds {
    @Override
    public final void showAd(AppCompatActivity activity, AdUnitConfiguration adUnit, String tag, AdListener adListener) {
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
