// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, which no registry here serves): the
// deferred proxy of the native (NDK) component, under the R8 name that unnamed.CallbackAdapter calls.
// It only keeps the provider it is handed; no native component is ever loaded.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
    private volatile Provider<?> provider;

    /** The native component's provider has become available. */
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.provider = provider;
    }
}
