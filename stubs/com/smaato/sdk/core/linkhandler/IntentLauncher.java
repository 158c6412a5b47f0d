// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members app.callbacks.DispatchRunnable calls.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher {
    private final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    /** Starts the intent from the launcher's context; a null launcher starts nothing. */
    public static void a(IntentLauncher launcher, Intent intent) {
        if (launcher != null) {
            launcher.context.startActivity(intent);
        }
    }
}
