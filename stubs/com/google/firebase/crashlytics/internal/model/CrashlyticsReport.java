// Stand-in for Firebase Crashlytics (firebase-crashlytics; no registry serves it): a crash report.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract static class CustomAttribute {
        public abstract String getKey();
    }
}
