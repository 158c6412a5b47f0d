/*
 * Base for trackers that keep one current state and a set of listeners, both guarded by mLock.
 * setState skips a value equal to the current one; otherwise it stores the new value and gives a
 * snapshot of the listeners to the task executor for dispatch. Subclasses supply readState,
 * startTracking and stopTracking.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker2 {
    public Object currentState;
    public final Context mAppContext;
    public final TaskExecutorHolder mTaskExecutor;
    public final Object mLock = new Object();
    public final LinkedHashSet mListeners = new LinkedHashSet<>();

    public ConstraintTracker2(Context context, TaskExecutorHolder taskExecutorHolder) {
        // Holding the application context rather than the context passed in keeps the tracker from
        // retaining a shorter-lived one.
        this.mAppContext = context.getApplicationContext();
        this.mTaskExecutor = taskExecutorHolder;
    }

    public abstract Object readState();

    public final void removeListener(ConstraintListener constraintListener) {
        synchronized (this.mLock) {
            // stopTracking runs only when something was actually removed and the set is now empty;
            // removing an unknown listener changes nothing.
            if (this.mListeners.remove(constraintListener) && this.mListeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object obj) {
        synchronized (this.mLock) {
            Object obj2 = this.currentState;
            // A value that is the same reference, or equal to the current non-null state, is
            // ignored. From a null state, any non-null value counts as a change.
            if (obj2 != obj) {
                if (obj2 != null) {
                    if (obj2.equals(obj)) {
                        return;
                    }
                }
                this.currentState = obj;
                // The copy lets dispatch iterate over the listeners outside the lock while they
                // are added or removed.
                ArrayList arrayList = new ArrayList<>(this.mListeners);
                ((TaskExecutorImpl) this.mTaskExecutor).executor.execute(new DispatchTask(this, arrayList, 7, false));
            }
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
    public static final String TAG = WorkLogger.createTag("ConstraintTracker");
}
