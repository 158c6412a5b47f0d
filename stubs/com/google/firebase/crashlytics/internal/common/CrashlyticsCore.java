// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry here serves:
// the deferred step unnamed.ActionRunnable2 (kind 1) runs with a throwable and its keys. It sends nothing.
package com.google.firebase.crashlytics.internal.common;

import java.util.Map;

public class CrashlyticsCore {
    public static void f(CrashlyticsCore core, Throwable throwable, Map keys) {
    }
}
