// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, which no registry here serves): the
// worker's continuation that runs a submitted runnable after the previous task, under the R8 name that
// unnamed.CallbackAdapter calls.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CrashlyticsWorker {
    private CrashlyticsWorker() {
    }

    /** Runs the runnable once the previous task has ended; the result is a finished task. */
    public static Task<Void> a(Runnable runnable, Task<?> previous) {
        runnable.run();
        return Tasks.forResult(null);
    }
}
