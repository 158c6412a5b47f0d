/*
 * Keeps at most one preloaded AdMob app-open ad in a process-wide singleton and tries to show it
 * whenever the app comes to the foreground. initialize creates the instance, and its constructor
 * registers a process lifecycle observer. Each onStart either launches
 * AppOpenAdPresentationActivity or, while an ad is showing or no fresh ad is held, starts a fetch.
 * A loaded ad expires after four hours, and popAppOpenAd returns it and clears it. The session
 * count at the time of showing is saved in preferences for wasAdShownOnCurrentLaunch.
 */
package com.zenrolio.foundation.advertising.admob.appopen;

import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import analytics.Analytics;

import com.zenrolio.foundation.android.IntentTracker;
import com.zenrolio.foundation.android.AppSessions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import unnamed.AnalyticsEvent2;
import unnamed.BaseApplication;

public class AppOpenAdPrefetcher {
    public static final long EXPIRE_TIME_HOURS = 4;
    public static final String SETTING_AD_SHOWN_LAUNCH = "appopen_show_launch";
    /**
     * Null until initialize runs, so getInstance returns null before then.
     */
    public static AppOpenAdPrefetcher instance;
    public final String adUnitId;
    public AppOpenAd appOpenAd = null;
    /**
     * Set when the presentation activity is launched and cleared only by setNotShowing; while it
     * is true, each foreground event only fetches.
     */
    public boolean isShowingAd = false;
    /**
     * Load time as epoch milliseconds, reset to 0 whenever the held ad is dropped or popped.
     */
    public long loadTime = 0;

    public AppOpenAdPrefetcher(String adUnitId) {
        this.adUnitId = adUnitId;
        // Try to show an ad whenever the app process comes to the foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner lifecycleOwner) {
            }

            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
            }

            @Override
            public void onPause(LifecycleOwner lifecycleOwner) {
            }

            @Override
            public void onResume(LifecycleOwner lifecycleOwner) {
            }

            @Override
            public void onStart(LifecycleOwner lifecycleOwner) {
                AppOpenAdPrefetcher.this.showAppOpenAd();
            }

            @Override
            public void onStop(LifecycleOwner lifecycleOwner) {
            }
        });
    }

    public static AppOpenAdPrefetcher getInstance() {
        return instance;
    }

    public static void initialize(String adUnitId) {
        // Only the first call creates the instance; ad unit ids passed to later calls are ignored.
        if (instance == null) {
            instance = new AppOpenAdPrefetcher(adUnitId);
        }
    }

    private void logEvent(String eventName) {
        Analytics.logEvent(new AnalyticsEvent2(eventName));
    }

    private void showAppOpenAd() {
        // The availability check also discards an expired ad, so the fetch that follows can load a
        // replacement.
        if (this.isShowingAd || !isAdAvailable()) {
            fetchAd();
            return;
        }
        this.isShowingAd = true;
        BaseApplication current = BaseApplication.getInstance();
        Intent intent = new Intent(current, AppOpenAdPresentationActivity.class);
        IntentTracker.getInstance().trackIntent(intent);
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456);
        current.startActivity(intent);
        // Stores the current value of getPreviousSessionCount() so that wasAdShownOnCurrentLaunch
        // can compare against it later.
        int count = AppSessions.getInstance().sessionCounter.getPreviousSessionCount();
        BaseApplication.getPreferences().setInt(SETTING_AD_SHOWN_LAUNCH, count);
        logEvent("AppOpenAdShown");
    }

    private boolean wasLoadTimeLessThanNHoursAgo() {
        // 14400000 ms is 4 h × 3600 s × 1000 ms; an ad loaded 5 h ago gives 18000000, which is not
        // below the limit, so it counts as expired.
        return new Date().getTime() - this.loadTime < 14400000;
    }

    public void fetchAd() {
        // Returns early while an ad is held, which keeps at most one ad stored.
        if (this.appOpenAd != null) {
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
            public void onAppOpenAdFailedToLoad(int errorCode) {
                super.onAppOpenAdFailedToLoad(errorCode);
                AppOpenAdPrefetcher.this.logEvent("AppOpenAdFailed");
                // Leaving the field null on failure lets the next foreground event request again.
                AppOpenAdPrefetcher.this.appOpenAd = null;
            }

            @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
            public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                super.onAppOpenAdLoaded(appOpenAd);
                AppOpenAdPrefetcher.this.logEvent("AppOpenAdLoaded");
                AppOpenAdPrefetcher.this.appOpenAd = appOpenAd;
                // The load time is recorded here, at load, so the four-hour expiry counts from
                // this moment.
                AppOpenAdPrefetcher.this.loadTime = new Date().getTime();
            }
        };
        logEvent("AppOpenAdRequested");
        AppOpenAd.load(BaseApplication.getInstance(), this.adUnitId, new AdRequest.Builder().build(), 1, loadCallback);
    }

    public boolean isAdAvailable() {
        // An ad older than four hours is dropped here and logged as expired, so the method returns
        // false for it.
        if (this.appOpenAd != null && !wasLoadTimeLessThanNHoursAgo()) {
            this.appOpenAd = null;
            this.loadTime = 0;
            logEvent("AppOpenAdExpired");
        }
        if (this.appOpenAd != null) {
            return true;
        }
        return false;
    }

    public AppOpenAd popAppOpenAd() {
        AppOpenAd ad = this.appOpenAd;
        // Clearing both fields hands ownership to the caller and lets the next fetchAd load a new
        // ad.
        this.appOpenAd = null;
        this.loadTime = 0;
        return ad;
    }

    public void setNotShowing() {
        this.isShowingAd = false;
    }

    public boolean wasAdShownOnCurrentLaunch() {
        // The stored value defaults to -1 when no ad has been shown. For example, an ad shown
        // while the count is 7 stores 7, so this returns true while the count stays 7 and false
        // once it changes.
        return AppSessions.getInstance().sessionCounter.getPreviousSessionCount() == BaseApplication.getPreferences().getInt(SETTING_AD_SHOWN_LAUNCH, -1);
    }
}
