/*
 * Base for WorkManager constraint trackers driven by system broadcasts. Starting tracking
 * registers one receiver on the application context with the subclass's filter, and stopping
 * unregisters it. The receiver is constructed with this tracker, and subclasses supply the filter
 * and handle each received intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class ConstraintTracker extends androidx.work.impl.constraints.trackers.ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
    public final ConstraintBroadcastReceiver receiver;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        this.receiver = new ConstraintBroadcastReceiver(this);
    }

    @Override
    public final void startTracking() {
        Logger logger = Logger.get();
        String str = TAG;
        logger.debug(str, getClass().getSimpleName() + ": registering receiver");
        // getFilter is called again on every start rather than cached.
        getAppContext().registerReceiver(this.receiver, getFilter());
    }

    @Override
    public final void stopTracking() {
        Logger logger = Logger.get();
        String str = TAG;
        logger.debug(str, getClass().getSimpleName() + ": unregistering receiver");
        // Stop must follow a matching start, because Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        getAppContext().unregisterReceiver(this.receiver);
    }

    public abstract IntentFilter getFilter();

    public abstract void onReceive(Intent intent);
}
