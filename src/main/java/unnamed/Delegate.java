package unnamed;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/**
 * Lost name (written from FragmentViewOwnerMapper, its one subclass): a view-binding property
 * base that keeps the function making the binding and asks each subclass for the lifecycle
 * owner of the object it binds.
 */
public abstract class Delegate {
    public final Function1 viewBinder;

    public Delegate(Function1 viewBinder) {
        this.viewBinder = viewBinder;
    }

    public abstract LifecycleOwner map(Object thisRef);
}
