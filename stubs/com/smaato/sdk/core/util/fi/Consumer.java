// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
