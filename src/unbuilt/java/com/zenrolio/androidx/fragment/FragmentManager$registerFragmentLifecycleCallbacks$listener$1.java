package com.zenrolio.androidx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jm.p_2;
import jm.q_2;
import jm.r_2;

import km.m_2;

import xl.n_2;

/**
 * Forwards each fragment lifecycle event to its own callback. A callback left null turns that
 * event into a no-op, so callers pass only the events they care about.
 */
public final class FragmentManager$registerFragmentLifecycleCallbacks$listener$1 extends FragmentManager.FragmentLifecycleCallbacks {
    public final q_2<FragmentManager, Fragment, Context, n_2> $onPreAttached;
    public final q_2<FragmentManager, Fragment, Context, n_2> $onAttached;
    public final q_2<FragmentManager, Fragment, Bundle, n_2> $onPreCreated;
    public final q_2<FragmentManager, Fragment, Bundle, n_2> $onCreated;
    public final r_2<FragmentManager, Fragment, View, Bundle, n_2> $onViewCreated;
    public final p_2<FragmentManager, Fragment, n_2> $onStarted;
    public final p_2<FragmentManager, Fragment, n_2> $onResumed;
    public final p_2<FragmentManager, Fragment, n_2> $onPaused;
    public final p_2<FragmentManager, Fragment, n_2> $onStopped;
    public final q_2<FragmentManager, Fragment, Bundle, n_2> $onSaveInstanceState;
    public final p_2<FragmentManager, Fragment, n_2> $onViewDestroyed;
    public final p_2<FragmentManager, Fragment, n_2> $onDestroyed;
    public final p_2<FragmentManager, Fragment, n_2> $onDetached;

    /**
     * The casts only narrow the declared types. A callback that accepts a supertype of
     * FragmentManager, Fragment, Context, View or Bundle also accepts these exact types, and it is
     * only ever invoked with them.
     */
    @SuppressWarnings("unchecked")
    public FragmentManager$registerFragmentLifecycleCallbacks$listener$1(
        q_2<? super FragmentManager, ? super Fragment, ? super Context, n_2> onPreAttached,
        q_2<? super FragmentManager, ? super Fragment, ? super Context, n_2> onAttached,
        q_2<? super FragmentManager, ? super Fragment, ? super Bundle, n_2> onPreCreated,
        q_2<? super FragmentManager, ? super Fragment, ? super Bundle, n_2> onCreated,
        r_2<? super FragmentManager, ? super Fragment, ? super View, ? super Bundle, n_2> onViewCreated,
        p_2<? super FragmentManager, ? super Fragment, n_2> onStarted,
        p_2<? super FragmentManager, ? super Fragment, n_2> onResumed,
        p_2<? super FragmentManager, ? super Fragment, n_2> onPaused,
        p_2<? super FragmentManager, ? super Fragment, n_2> onStopped,
        q_2<? super FragmentManager, ? super Fragment, ? super Bundle, n_2> onSaveInstanceState,
        p_2<? super FragmentManager, ? super Fragment, n_2> onViewDestroyed,
        p_2<? super FragmentManager, ? super Fragment, n_2> onDestroyed,
        p_2<? super FragmentManager, ? super Fragment, n_2> onDetached) {
        super();
        $onPreAttached = (q_2<FragmentManager, Fragment, Context, n_2>) onPreAttached;
        $onAttached = (q_2<FragmentManager, Fragment, Context, n_2>) onAttached;
        $onPreCreated = (q_2<FragmentManager, Fragment, Bundle, n_2>) onPreCreated;
        $onCreated = (q_2<FragmentManager, Fragment, Bundle, n_2>) onCreated;
        $onViewCreated = (r_2<FragmentManager, Fragment, View, Bundle, n_2>) onViewCreated;
        $onStarted = (p_2<FragmentManager, Fragment, n_2>) onStarted;
        $onResumed = (p_2<FragmentManager, Fragment, n_2>) onResumed;
        $onPaused = (p_2<FragmentManager, Fragment, n_2>) onPaused;
        $onStopped = (p_2<FragmentManager, Fragment, n_2>) onStopped;
        $onSaveInstanceState = (q_2<FragmentManager, Fragment, Bundle, n_2>) onSaveInstanceState;
        $onViewDestroyed = (p_2<FragmentManager, Fragment, n_2>) onViewDestroyed;
        $onDestroyed = (p_2<FragmentManager, Fragment, n_2>) onDestroyed;
        $onDetached = (p_2<FragmentManager, Fragment, n_2>) onDetached;
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        m_2.f(context, "context");
        // Every handler reads its final field into a local and skips the call when it is null.
        q_2<FragmentManager, Fragment, Context, n_2> callback = $onAttached;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, context);
        }
    }

    /**
     * The Bundle is the saved state, which is null on first creation. Only fm and f go through
     * m_2.f, and a null bundle reaches the callback as is.
     */
    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        q_2<FragmentManager, Fragment, Bundle, n_2> callback = $onCreated;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, bundle);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        p_2<FragmentManager, Fragment, n_2> callback = $onDestroyed;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        p_2<FragmentManager, Fragment, n_2> callback = $onDetached;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        p_2<FragmentManager, Fragment, n_2> callback = $onPaused;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    /**
     * Fires before the fragment's own onAttach runs, so the callback sees the fragment before it
     * is attached to this context.
     */
    @Override
    public void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        m_2.f(context, "context");
        q_2<FragmentManager, Fragment, Context, n_2> callback = $onPreAttached;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, context);
        }
    }

    /**
     * Fires before the fragment's own onCreate. The bundle follows the same rule as in
     * onFragmentCreated: it may be null and is not checked.
     */
    @Override
    public void onFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        q_2<FragmentManager, Fragment, Bundle, n_2> callback = $onPreCreated;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, bundle);
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        p_2<FragmentManager, Fragment, n_2> callback = $onResumed;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    /**
     * Here the Bundle is the outState the fragment writes into, not a restored state. Unlike in
     * the created callbacks, it goes through m_2.f together with fm and f.
     */
    @Override
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        m_2.f(bundle, "outState");
        q_2<FragmentManager, Fragment, Bundle, n_2> callback = $onSaveInstanceState;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, bundle);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        p_2<FragmentManager, Fragment, n_2> callback = $onStarted;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        p_2<FragmentManager, Fragment, n_2> callback = $onStopped;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }

    /**
     * Only the saved-state bundle is left unchecked here. The view is the fragment's newly created
     * root view.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        m_2.f(view, "v");
        r_2<FragmentManager, Fragment, View, Bundle, n_2> callback = $onViewCreated;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment, view, bundle);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        m_2.f(fragmentManager, "fm");
        m_2.f(fragment, "f");
        p_2<FragmentManager, Fragment, n_2> callback = $onViewDestroyed;
        if (callback != null) {
            callback.invoke(fragmentManager, fragment);
        }
    }
}
