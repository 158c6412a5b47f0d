/*
 * Adapts a set of Kotlin function values to FragmentManager.FragmentLifecycleCallbacks, so each of
 * the thirteen lifecycle events overridden here forwards its arguments to the function given for
 * it. The constructor stores one function per event in a final field, and any of them may be null.
 * Each override first passes its non-nullable arguments, with their names, to
 * Checks.checkParameterNotNull. It then reads the matching field and invokes it only when it is
 * non-null. No state is shared between events, and the class receives events only once it is
 * registered with a FragmentManager.
 */
package com.zenrolio.androidx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import runtime.Checks;

import kotlin.Unit;

public final class FragmentManager$registerFragmentLifecycleCallbacks$listener$1 extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Each of these thirteen fields is read by exactly one override, and a null field turns that
     * event into a no-op instead of an error.
     */
    public final Function3<FragmentManager, Fragment, Context, Unit> $onPreAttached;
    public final Function3<FragmentManager, Fragment, Context, Unit> $onAttached;
    public final Function3<FragmentManager, Fragment, Bundle, Unit> $onPreCreated;
    public final Function3<FragmentManager, Fragment, Bundle, Unit> $onCreated;
    public final Function4<FragmentManager, Fragment, View, Bundle, Unit> $onViewCreated;
    public final Function2<FragmentManager, Fragment, Unit> $onStarted;
    public final Function2<FragmentManager, Fragment, Unit> $onResumed;
    public final Function2<FragmentManager, Fragment, Unit> $onPaused;
    public final Function2<FragmentManager, Fragment, Unit> $onStopped;
    public final Function3<FragmentManager, Fragment, Bundle, Unit> $onSaveInstanceState;
    public final Function2<FragmentManager, Fragment, Unit> $onViewDestroyed;
    public final Function2<FragmentManager, Fragment, Unit> $onDestroyed;
    public final Function2<FragmentManager, Fragment, Unit> $onDetached;

    /**
     * The unchecked casts only narrow the wildcard parameter types to the exact framework types.
     * Each override then invokes its field with arguments of exactly those types, so nothing
     * outside the stored function's declared bounds is ever passed in.
     */
    @SuppressWarnings("unchecked")
    public FragmentManager$registerFragmentLifecycleCallbacks$listener$1(
        Function3<? super FragmentManager, ? super Fragment, ? super Context, Unit> onPreAttached,
        Function3<? super FragmentManager, ? super Fragment, ? super Context, Unit> onAttached,
        Function3<? super FragmentManager, ? super Fragment, ? super Bundle, Unit> onPreCreated,
        Function3<? super FragmentManager, ? super Fragment, ? super Bundle, Unit> onCreated,
        Function4<? super FragmentManager, ? super Fragment, ? super View, ? super Bundle, Unit> onViewCreated,
        Function2<? super FragmentManager, ? super Fragment, Unit> onStarted,
        Function2<? super FragmentManager, ? super Fragment, Unit> onResumed,
        Function2<? super FragmentManager, ? super Fragment, Unit> onPaused,
        Function2<? super FragmentManager, ? super Fragment, Unit> onStopped,
        Function3<? super FragmentManager, ? super Fragment, ? super Bundle, Unit> onSaveInstanceState,
        Function2<? super FragmentManager, ? super Fragment, Unit> onViewDestroyed,
        Function2<? super FragmentManager, ? super Fragment, Unit> onDestroyed,
        Function2<? super FragmentManager, ? super Fragment, Unit> onDetached) {
        super();
        // Arguments are stored as given, nulls included, and the fields are final, so which events
        // are handled is fixed for the life of the listener.
        $onPreAttached = (Function3<FragmentManager, Fragment, Context, Unit>) onPreAttached;
        $onAttached = (Function3<FragmentManager, Fragment, Context, Unit>) onAttached;
        $onPreCreated = (Function3<FragmentManager, Fragment, Bundle, Unit>) onPreCreated;
        $onCreated = (Function3<FragmentManager, Fragment, Bundle, Unit>) onCreated;
        $onViewCreated = (Function4<FragmentManager, Fragment, View, Bundle, Unit>) onViewCreated;
        $onStarted = (Function2<FragmentManager, Fragment, Unit>) onStarted;
        $onResumed = (Function2<FragmentManager, Fragment, Unit>) onResumed;
        $onPaused = (Function2<FragmentManager, Fragment, Unit>) onPaused;
        $onStopped = (Function2<FragmentManager, Fragment, Unit>) onStopped;
        $onSaveInstanceState = (Function3<FragmentManager, Fragment, Bundle, Unit>) onSaveInstanceState;
        $onViewDestroyed = (Function2<FragmentManager, Fragment, Unit>) onViewDestroyed;
        $onDestroyed = (Function2<FragmentManager, Fragment, Unit>) onDestroyed;
        $onDetached = (Function2<FragmentManager, Fragment, Unit>) onDetached;
    }

    /**
     * Context is non-nullable in this callback, so it is checked along with fm and f before the
     * optional callback is looked up.
     */
    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Checks.checkParameterNotNull(context, "context");
        // The field is read into a local and null-tested, so a listener built with null for this
        // event simply ignores it.
        Function3<FragmentManager, Fragment, Context, Unit> callback = $onAttached;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, context);
        }
    }

    /**
     * The Bundle is the saved state, which is null on first creation. Only fm and f go through
     * Checks.f, and a null bundle reaches the callback as is.
     */
    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function3<FragmentManager, Fragment, Bundle, Unit> callback = $onCreated;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, bundle);
        }
    }

    /**
     * A two-argument event: only fm and f are checked, then the optional callback is invoked with
     * them unchanged.
     */
    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function2<FragmentManager, Fragment, Unit> callback = $onDestroyed;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function2<FragmentManager, Fragment, Unit> callback = $onDetached;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    /**
     * The paused, resumed, started, stopped, destroyed, detached and view-destroyed handlers all
     * follow the same check-then-invoke-if-present pattern, each with its own field.
     */
    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function2<FragmentManager, Fragment, Unit> callback = $onPaused;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    /**
     * Mirrors onFragmentAttached, including the context check, but reads the separate pre-attach
     * field, so the two events can be handled differently or one left null.
     */
    @Override
    public void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Checks.checkParameterNotNull(context, "context");
        Function3<FragmentManager, Fragment, Context, Unit> callback = $onPreAttached;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, context);
        }
    }

    /**
     * As in onFragmentCreated, the Bundle is not checked and may reach the callback as null.
     */
    @Override
    public void onFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function3<FragmentManager, Fragment, Bundle, Unit> callback = $onPreCreated;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, bundle);
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function2<FragmentManager, Fragment, Unit> callback = $onResumed;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    /**
     * Here the Bundle is the outState the fragment writes into, not a restored state. Unlike in
     * the created callbacks, it goes through Checks.f together with fm and f.
     */
    @Override
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        // Because outState is checked here, a callback given for this event can rely on receiving
        // a non-null Bundle.
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Checks.checkParameterNotNull(bundle, "outState");
        Function3<FragmentManager, Fragment, Bundle, Unit> callback = $onSaveInstanceState;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, bundle);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function2<FragmentManager, Fragment, Unit> callback = $onStarted;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function2<FragmentManager, Fragment, Unit> callback = $onStopped;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    /**
     * The view is checked because it is non-nullable in this callback, but the saved-state Bundle
     * is forwarded unchecked and may be null. Four arguments go to the four-parameter callback in
     * the framework's order.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Checks.checkParameterNotNull(view, "v");
        Function4<FragmentManager, Fragment, View, Bundle, Unit> callback = $onViewCreated;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, view, bundle);
        }
    }

    /**
     * Same pattern as the other two-argument events, reading the view-destroyed field.
     */
    @Override
    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Checks.checkParameterNotNull(fragmentManager, "fm");
        Checks.checkParameterNotNull(fragment, "f");
        Function2<FragmentManager, Fragment, Unit> callback = $onViewDestroyed;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }
}
