// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no registry here
// serves, under the R8 names that zenvetec.mobile.magnifier.utils.AnalyticsApp and TrackedActivity call:
// c is the GoogleAnalytics instance (a: getInstance; a(Activity): an activity's start; c(): its stop;
// d(): a new Tracker). It sends nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class c {
    private static c instance;

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public void a(Activity activity) {
    }

    public void c() {
    }

    public k d() {
        return new k();
    }
}
