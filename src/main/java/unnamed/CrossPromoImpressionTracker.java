/*
 * Logs a CrossPromotionAppDisplay analytics event the first time each cross-promoted app row
 * becomes visible in the drawer list. The check runs once after construction if the list is
 * visible, and again on each scroll change while the list is shown. trackedApps remembers which
 * apps were already reported, so each is logged once. Entry i of apps maps to list child i + 1,
 * and the scan stops at the first missing child.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenrolio.foundation.advertising.inhouse.InHouseApp;
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromoDrawerPlusAppListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class CrossPromoImpressionTracker implements ViewTreeObserver.OnScrollChangedListener {
    public final ArrayList apps;
    public final CrossPromoDrawerPlusAppListView listView;
    /**
     * Apps already reported; once its size matches apps, scans are skipped entirely.
     */
    public final HashSet trackedApps;
    /**
     * While true, trackImpressions returns without scanning.
     */
    public boolean scrollPending;
    public final Runnable visibilityCheck;
    /**
     * Reused for each getGlobalVisibleRect call so no Rect is allocated per row.
     */
    public final Rect visibleRect;

    public CrossPromoImpressionTracker(CrossPromoDrawerPlusAppListView listView, Collection<CrossPromoApp> apps) {
        this.trackedApps = new HashSet();
        this.visibleRect = new Rect();
        this.visibilityCheck = this::trackImpressions; // DispatchRunnable(this, 16), which waits
        this.listView = listView;
        this.apps = new ArrayList(apps);
        // Visibility 0 is View.VISIBLE; only then is the first check posted to run after the
        // current message queue work.
        if(listView.getVisibility() == 0) {
            listView.post(this.visibilityCheck);
        }
    }

    public CrossPromoImpressionTracker(CrossPromoDrawerPlusAppListView listView, List<InHouseApp> promotedApps) {
        this(listView, (Collection<CrossPromoApp>) toCrossPromoApps(promotedApps));
    }

    /**
     * Keeps the input order so indexes in apps still line up with the list rows.
     */
    private static ArrayList<CrossPromoApp> toCrossPromoApps(List<InHouseApp> promotedApps) {
        ArrayList<CrossPromoApp> result = new ArrayList<>(promotedApps.size());
        for(InHouseApp promotedApp: promotedApps) {
            result.add(new CrossPromoApp(promotedApp.crossPromotionApp));
        }
        return result;
    }

    public final void trackImpressions() {
        if(!this.scrollPending && this.trackedApps.size() != this.apps.size()) {
            for(int i = 0; i < this.apps.size(); ++i) {
                CrossPromoApp app = (CrossPromoApp)this.apps.get(i);
                if(!this.trackedApps.contains(app)) {
                    // app rows start at child index 1
                    View child = this.listView.getChildAt(i + 1);
                    // A missing row ends the whole scan, not just this app, so later apps wait for
                    // the next scroll event.
                    if(child == null) {
                        return;
                    }
                    // True when any part of the row is on screen; the app is marked before logging
                    // so it is never logged twice.
                    if(child.getGlobalVisibleRect(this.visibleRect)) {
                        this.trackedApps.add(app);
                        Context context = this.listView.getContext();
                        context.getClass();
                        app.getClass();
                        ResultEntry.Companion companion = ResultEntry.Companion;
                        // Known in-house apps are named by their banner title string resource; any
                        // other app falls back to its appId.
                        InHouseApp promotedApp = InHouseApp.fromAppId(app.app.appId);
                        String appName;
                        if(promotedApp != null) {
                            InHouseApp.PromotionBanner info = promotedApp.promotionBanner;
                            info.getClass();
                            Context provider = context;
                            int nameResId = info.titleResId;
                            provider.getClass();
                            appName = provider.getString(nameResId);
                        }
                        else {
                            crosspromo.CrossPromoApp externalApp = app.app;
                            Objects.requireNonNull(externalApp);
                            appName = externalApp.appId;
                        }
                        ResultEntry[] params = {new ResultEntry("app", appName, null)};
                        AnalyticsEvent2 analyticsEvent = new AnalyticsEvent2("CrossPromotionAppDisplay", params);
                        // fall back to a default logger when none was set
                        AnalyticsLogger logger = Analytics.getLogger();
                        if(logger == null) {
                            logger = Analytics.getDefaultLogger();
                            if(logger == null) {
                                DefaultAnalyticsLogger defaultLogger = new DefaultAnalyticsLogger();
                                logger = defaultLogger;
                                Analytics.setDefaultLogger(defaultLogger);
                            }
                        }
                        logger.logEvent(analyticsEvent);
                    }
                }
            }
        }
    }

    @Override
    public final void onScrollChanged() {
        // Scroll events while the list is not shown are ignored.
        if(this.listView.isShown()) {
            this.trackImpressions();
        }
    }
}
