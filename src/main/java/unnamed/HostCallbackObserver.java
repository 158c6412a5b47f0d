package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Written from ActionRunnable2 (kind 4; no first-commit file declares it): observes the lifecycle
 * of the owner a HostCallback was registered for; it is removed from that lifecycle with the callback.
 */
public final class HostCallbackObserver implements LifecycleObserver {
    public final LifecycleOwner owner;

    public HostCallbackObserver(LifecycleOwner owner) {
        this.owner = owner;
    }
}
