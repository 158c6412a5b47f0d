/*
 * Keeps a WorkManager scheduler, a RunnableScheduler named clock and a runnables map, all final
 * and set in the constructor; the map starts empty.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final RunnableScheduler clock;
    public final HashMap runnables;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.runnables = new HashMap();
    }
}
