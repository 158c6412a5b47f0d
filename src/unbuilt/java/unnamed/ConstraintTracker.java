package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tracks a constraint through a broadcast receiver that uses the subclass's filter.
 */
public abstract class ConstraintTracker extends BaseConstraintTracker {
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
        logger.debug(str, getClass().getSimpleName() + ": registering receiver", new Throwable[0]);
        // getFilter is read again on each start. Starts and stops must pair, because Android
        // throws when unregistering a receiver that isn't registered.
        this.appContext.registerReceiver(this.receiver, getFilter());
    }

    @Override
    public final void stopTracking() {
        Logger logger = Logger.get();
        String str = TAG;
        logger.debug(str, getClass().getSimpleName() + ": unregistering receiver", new Throwable[0]);
        this.appContext.unregisterReceiver(this.receiver);
    }

    public abstract IntentFilter getFilter();

    public abstract void onReceive(Intent intent);
}
