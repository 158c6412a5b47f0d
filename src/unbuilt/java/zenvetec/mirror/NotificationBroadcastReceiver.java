package zenvetec.mirror;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import markers.DefaultConstructorMarker;

import torch.Torch;

import intrinsics.Intrinsics;

import analytics.Analytics;

public final class NotificationBroadcastReceiver extends BroadcastReceiver {
    static {
        new Companion(null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.i(context, "context");
        Intrinsics.i(intent, "intent");
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action != null) {
            // Switches on the action's hash, then equals() confirms the exact string, so another
            // action with a colliding hash does nothing.
            switch (action.hashCode()) {
                case 335652638:
                    if (action.equals("com.zenrolio.flashlight.enable")) {
                        // The event is logged before the torch is switched, so it is recorded even
                        // if turnOn throws.
                        Analytics.logEvent(Analytics.flashlightEvent(true));
                        Torch.instance.turnOn();
                        return;
                    }
                    return;

                case 801232045:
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
