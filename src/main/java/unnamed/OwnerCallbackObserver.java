package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Written from ActionRunnable2 (kind 5; no first-commit file declares it): observes the lifecycle
 * of the owner a OwnerCallback was registered for; it is removed from that lifecycle with the callback.
 */
public final class OwnerCallbackObserver implements LifecycleObserver {
    public final LifecycleOwner owner;

    public OwnerCallbackObserver(LifecycleOwner owner) {
        this.owner = owner;
    }
}
