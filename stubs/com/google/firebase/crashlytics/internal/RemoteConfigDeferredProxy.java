// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, which no registry here serves): the
// deferred proxy to Remote Config's interop, under the R8 name that unnamed.CallbackAdapter calls.
// No Remote Config interop exists here, so the listener is registered nowhere.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {
    }

    /** Remote Config's interop has become available: registers the rollouts listener (nowhere here). */
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
    }
}
