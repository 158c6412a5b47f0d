/*
 * Runs queued Runnables in order when asked. drain polls and runs tasks one at a time and stops
 * when the queue is empty, paused is set or ready is cleared; tasks left behind wait for the next
 * drain.
 */
package unnamed;

import java.util.ArrayDeque;

public final class TaskDispatcher {
    public final ArrayDeque tasks = new ArrayDeque();
    public boolean ready = true;
    public boolean paused;
    public boolean draining;

    // Runs queued tasks until the queue is empty or the dispatcher is paused or not ready.
    public final void drain() {
        ArrayDeque queue = this.tasks;
        // A drain call made while draining, such as from inside a task, returns at once; the
        // running loop still picks up any task it queued.
        if (!this.draining) {
            try {
                this.draining = true;

                while(true) {
                    if (!queue.isEmpty()) {
                        boolean blocked;
                        if (this.paused || !this.ready) {
                            blocked = true;
                        } else {
                            blocked = false;
                        }

                        if (blocked) {
                            break;
                        }

                        Runnable task = (Runnable)queue.poll();
                        if (task != null) {
                            task.run();
                        }

                        continue;
                    }

                    return;
                }
            } finally {
                // Reset even when a task throws, so later drains can run; the rest of the queue
                // stays in place.
                this.draining = false;
            }

        }
    }
}
