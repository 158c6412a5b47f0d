/*
 * Runs submitted tasks one at a time, in submission order, on an underlying TaskExecutor. execute
 * wraps and queues each task, starting it only when no task is active. scheduleNext polls the next
 * task and records it as active. An empty queue resets active to null, so the next submission
 * starts at once.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final TaskExecutor executor;

    public final ArrayDeque tasks = new ArrayDeque();

    public Runnable active;

    public final Object lock = new Object();

    public SerialExecutor(TaskExecutor executor) {
        this.executor = executor;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            this.active = runnable;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new SerialTaskRunnable(0, this, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
