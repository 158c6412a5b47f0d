// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, which no registry here serves): the
// comparator of report files that unnamed.ReportComparator (type 0) calls, by file name.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class CrashlyticsReportPersistence {
    public static int c(File f1, File f2) {
        return f1.getName().compareTo(f2.getName());
    }
}
