package unnamed;

/**
 * Turns each lifecycle event into the matching FullObserver callback, then forwards the same event
 * to mNext if one is set.
 */
public final class FullLifecycleObserverAdapter implements StateChangeObserver {

    public final FullObserver mFullLifecycleObserver;

    public final StateChangeObserver mNext;

    public FullLifecycleObserverAdapter(FullObserver fullObserver, StateChangeObserver lifecycleObserver) {
        this.mFullLifecycleObserver = fullObserver;
        this.mNext = lifecycleObserver;
    }

    @Override
    public final void onStateChanged(LifecycleSource lifecycleOwner, LifecycleEvent lifecycleEvent) {
        int ordinal = lifecycleEvent.ordinal();
        FullObserver fullLifecycleObserver = this.mFullLifecycleObserver;
        // Ordinals 0 to 5 map from create through destroy, so reordering LifecycleEvent breaks
        // this mapping. Ordinal 6 fails and returns early without reaching mNext. Other ordinals
        // go straight to mNext.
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
        StateChangeObserver lifecycleObserver = this.mNext;
        if (lifecycleObserver != null) {
            lifecycleObserver.onStateChanged(lifecycleOwner, lifecycleEvent);
        }
    }
}
