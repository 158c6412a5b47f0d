/*
 * Adapts a DefaultLifecycleObserver to the single-callback LifecycleEventObserver form.
 * onStateChanged sends each event to the matching per-event callback, then passes the same owner
 * and event to an optional chained observer, so the wrapped observer gets its callback first.
 * ON_ANY goes to Checks.fail and the method returns, so the chained observer never sees it.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import runtime.Checks;

public final class FullLifecycleObserverAdapter implements LifecycleEventObserver {

    public final DefaultLifecycleObserver mFullLifecycleObserver;

    /**
     * May be null; then only the wrapped observer receives events.
     */
    public final LifecycleEventObserver mNext;

    public FullLifecycleObserverAdapter(DefaultLifecycleObserver fullObserver, LifecycleEventObserver lifecycleObserver) {
        this.mFullLifecycleObserver = fullObserver;
        this.mNext = lifecycleObserver;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        // Ordinals follow Lifecycle.Event's declared order: 0 is ON_CREATE through 5 for
        // ON_DESTROY, and 6 is ON_ANY.
        int ordinal = lifecycleEvent.ordinal();
        DefaultLifecycleObserver fullLifecycleObserver = this.mFullLifecycleObserver;
        switch (ordinal) {
            case 0:
                fullLifecycleObserver.onCreate(lifecycleOwner);
                break;
            case 1:
                fullLifecycleObserver.onStart(lifecycleOwner);
                break;
            case 2:
                fullLifecycleObserver.onResume(lifecycleOwner);
                break;
            case 3:
                fullLifecycleObserver.onPause(lifecycleOwner);
                break;
            case 4:
                fullLifecycleObserver.onStop(lifecycleOwner);
                break;
            case 5:
                fullLifecycleObserver.onDestroy(lifecycleOwner);
                break;
            case 6:
                Checks.fail("ON_ANY must not been send by anybody");
                return;
            default:
                break;
        }
        LifecycleEventObserver lifecycleObserver = this.mNext;
        if (lifecycleObserver != null) {
            lifecycleObserver.onStateChanged(lifecycleOwner, lifecycleEvent);
        }
    }
}
