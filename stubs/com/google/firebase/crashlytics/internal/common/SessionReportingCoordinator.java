// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, which no registry here serves): the
// comparator of custom attributes that unnamed.ReportComparator (default type) calls, by key.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class SessionReportingCoordinator {
    public static int c(CrashlyticsReport.CustomAttribute a1, CrashlyticsReport.CustomAttribute a2) {
        return a1.getKey().compareTo(a2.getKey());
    }
}
