package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The receiver that ConstraintTracker registers: it hands each broadcast to the tracker. */
public final class ConstraintBroadcastReceiver extends BroadcastReceiver {
    private final ConstraintTracker tracker;

    public ConstraintBroadcastReceiver(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            tracker.onReceive(intent);
        }
    }
}
