package androidx.activity.result;

import functions.ResultCallback;

import intrinsics.NullChecks;

/**
 * Two callback bodies share this class; the kind number picks which one runs.
 */
public final class b_2 implements ActivityResultCallback {
    // Selects which of the merged callback bodies runs.
    public final int c;
    public final ResultCallback d;

    public b_2(ResultCallback callback, int kind) {
        c = kind;
        d = callback;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (c) {
            case 0:
                ActivityResultCallerKt.b(o, this.d);
                return;
            default:
                {
                    ResultCallback callback = this.d;
                    // The result must be a Boolean: any other type throws ClassCastException
                    // before the callback is called.
                    Boolean value = (Boolean) o;
                    NullChecks.checkParameterNotNull(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
        }
    }
}
