/*
 * Routes a system back gesture to one of several kinds of target, chosen by an integer tag fixed
 * at construction. Tag 0 calls a BackPressHandler, 1 a MaterialBackHandler, 2 a Kotlin Function0,
 * 3 a Runnable, and any other tag passes the target to static method b of class l. Each tag must
 * be paired with a target of the matching type, or the cast throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackInvocationCallback implements OnBackInvokedCallback {

    public BackInvocationCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final int type;
    public final Object target;

    @Override
    public final void onBackInvoked() {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                ((BackPressHandler) obj).handleBackPressed();
                return;
            case 1:
                ((MaterialBackHandler) obj).handleBackInvoked();
                return;
            case 2:
                Function0 function0 = (Function0) obj;
                // getClass() only forces a NullPointerException on a null target before invoke
                // runs.
                function0.getClass();
                function0.invoke();
                return;
            case 3:
                ((Runnable) obj).run();
                return;
            default:
                com.vungle.ads.internal.ui.l.b((com.vungle.ads.internal.ui.l) obj);
        }
    }
}
