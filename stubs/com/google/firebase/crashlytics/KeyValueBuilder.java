// Stand-in for Firebase Crashlytics' KeyValueBuilder (the receiver of setCustomKeys { key(..) }), which no
// registry here serves: each key goes to FirebaseCrashlytics.setCustomKey.
package com.google.firebase.crashlytics;

public final class KeyValueBuilder {
    private final FirebaseCrashlytics crashlytics;

    public KeyValueBuilder(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    public void key(String key, String value) {
        crashlytics.setCustomKey(key, value);
    }
}
