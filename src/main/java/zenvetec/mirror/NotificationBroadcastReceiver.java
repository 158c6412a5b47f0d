/*
 * Handles broadcast intents that switch the flashlight: one action string logs an analytics event
 * marked true and turns the shared torch on, the other logs false and turns it off. A missing or
 * unrecognised action does nothing.
 */
package zenvetec.mirror;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import torch.Torch;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

public final class NotificationBroadcastReceiver extends BroadcastReceiver {
    static {
        new Companion(null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both parameters are checked before use, so a null context or intent fails fast.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            switch (action.hashCode()) {
                // The labels are the hashCode()s of the two action strings below.
                case 1403322716:
                    // The equals check guards against other action strings that share the same
                    // hash code.
                    if (action.equals("com.zenrolio.flashlight.enable")) {
                        // The analytics event is logged before the torch call, so it is recorded
                        // even if switching fails.
                        Analytics.logEvent(Analytics.flashlightEvent(true));
                        Torch.instance.turnOn();
                        return;
                    }
                    return;

                case -460733905:
                    // There is no default branch, so any other action falls through without
                    // effect.
                    if (action.equals("com.zenrolio.flashlight.disable")) {
                        Analytics.logEvent(Analytics.flashlightEvent(false));
                        Torch.instance.turnOff();
                    }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
