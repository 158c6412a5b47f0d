// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.smaato.sdk.nativead.repository;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.NativeAdResponse;

public final class NativeAdRepository {
    /** Hands a load failure to the listener, if there is one. */
    public static void f(Consumer<Exception> listener, Exception error) {
        if (listener != null) {
            listener.accept(error);
        }
    }

    /** Hands a loaded ad to the listener, if there is one. */
    public static void c(Consumer<NativeAdResponse> listener, NativeAdResponse response) {
        if (listener != null) {
            listener.accept(response);
        }
    }
}
