package com.zenrolio.foundation.advertising.admob.appopen;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The screen that AppOpenAdPrefetcher starts to show its ad (lost name, written from that caller):
 * it shows the prefetched ad once and, when the ad is gone (or there is none), lets the prefetcher
 * show again and closes.
 */
public class AppOpenAdPresentationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppOpenAdPrefetcher prefetcher = AppOpenAdPrefetcher.getInstance();
        AppOpenAd ad = prefetcher != null ? prefetcher.popAppOpenAd() : null;
        if (ad == null) {
            close();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                close();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                close();
            }
        });
        ad.show(this);
    }

    private void close() {
        AppOpenAdPrefetcher prefetcher = AppOpenAdPrefetcher.getInstance();
        if (prefetcher != null) {
            prefetcher.setNotShowing();
        }
        finish();
    }
}
