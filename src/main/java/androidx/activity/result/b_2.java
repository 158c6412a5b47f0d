/*
 * Adapts a Kotlin Function1 to ActivityResultCallback, handing each result to it. Kind 0 forwards
 * the raw object. Any other kind casts the result to Boolean and null-checks the function first.
 */
package androidx.activity.result;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements ActivityResultCallback {
    // Selects which of the merged callback bodies runs.
    public final int c;
    public final Function1 d;

    public b_2(Function1 callback, int kind) {
        c = kind;
        d = callback;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (c) {
            case 0:
                this.d.invoke(o);
                return;
            default:
                {
                    Function1 callback = this.d;
                    // A result that is not a Boolean throws ClassCastException here.
                    Boolean value = (Boolean) o;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
        }
    }
}
