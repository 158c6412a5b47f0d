/*
 * Creates an ActivityView from an Activity in two steps. First it finds a View with the supplied
 * function, then it passes that View to a static factory method called through reflection. The
 * Method comes from a LazyValue created in NONE mode with an IndexedInvoker, so the Method is
 * obtained only when the first view is created.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public final class ActivityViewFactory {
    public final LazyValue factoryMethod;
    public final Class viewClass;
    public final Function1 viewFinder;

    public ActivityViewFactory(Class<ActivityView> cls, Function1<? super Activity, ? extends View> function1) {
        cls.getClass();
        function1.getClass();
        this.viewClass = cls;
        this.viewFinder = function1;
        this.factoryMethod = LazyFactory.create(LazyMode.NONE, new IndexedInvoker(this, 2));
    }

    public final ActivityView createFromActivity(Activity activity) {
        try {
            activity.getClass();
            View view = (View) this.viewFinder.invoke(activity);
            // The null receiver invokes the method as static, with the found view as its only
            // argument.
            Object invoke = ((Method) this.factoryMethod.getValue()).invoke(null, view);
            // A null return throws NullPointerException here, before the cast.
            invoke.getClass();
            return (ActivityView) invoke;
        } catch (Throwable throwable) {
            // Any failure, including checked reflection exceptions, is rethrown as the same
            // throwable without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, and the method
        // never actually returns a RuntimeException.
        throw (T) thrown;
    }
}
