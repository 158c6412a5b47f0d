/*
 * Handles CloudX paid-revenue callbacks. For each paid ad it logs the ad and then reports its
 * revenue. The adType code fixed at construction picks the log label and the AdType2 constant.
 */
package unnamed;

import io.cloudx.sdk.CloudXAd;
import io.cloudx.sdk.CloudXAdRevenueListener;

public final class AdRevenueListener implements CloudXAdRevenueListener {

    /**
     * 0 - app open; 1 - interstitial; any other value - native
     */
    public final int adType;

    public AdRevenueListener(int adType) {
        this.adType = adType;
    }

    @Override
    public final void onAdRevenuePaid(CloudXAd cloudXAd) {
        // Every branch makes the same two calls with a null third argument. Only the label and the
        // AdType2 value differ, so a new format needs a new case here.
        switch (adType) {
            case 0:
                AdInfoFormatter.logRevenue("CXAppOpenAd",cloudXAd);
                RevenueReporter.report(cloudXAd, AdType2.APP_OPEN, null);
                break;
            case 1:
                AdInfoFormatter.logRevenue("CXInterstitialAd",cloudXAd);
                RevenueReporter.report(cloudXAd, AdType2.INTERSTITIAL, null);
                break;
            
            default:
                AdInfoFormatter.logRevenue("CXNativeAd",cloudXAd);
                RevenueReporter.report(cloudXAd, AdType2.NATIVE, null);
                break;
        }
    }
}
