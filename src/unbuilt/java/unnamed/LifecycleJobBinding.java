package unnamed;

/**
 * Binds a job to a lifecycle: if the lifecycle is already destroyed the job is cancelled,
 * otherwise an observer is registered on the lifecycle.
 */
public final class LifecycleJobBinding {

    public final LifecycleTracker lifecycle;
    public final LifecycleStage state;
    public final TaskDispatcher queue;
    public final LifecycleJobObserver observer;

    public LifecycleJobBinding(LifecycleTracker lifecycle, LifecycleStage state,
                               TaskDispatcher queue, CancellableJob job) {
        this.lifecycle = lifecycle;
        this.state = state;
        this.queue = queue;
        this.observer = new LifecycleJobObserver(this, job);
        // An already destroyed lifecycle cancels the job at once. dispose still runs, so the queue
        // is marked finished and drained without registering the observer.
        if (lifecycle.currentState() == LifecycleStage.DESTROYED) {
            job.cancel(null);
            dispose();
        } else {
            lifecycle.addObserver(observer);
        }
    }

    /**
     * Runs on both constructor paths, including when the observer was never added.
     */
    public final void dispose() {
        lifecycle.removeObserver(observer);
        queue.finished = true;
        queue.drainQueue();
    }
}
