package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

import intrinsics.NullChecks;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    /**
     * The base version only checks that context is non-null and returns null. Subclasses can
     * override it to supply a SynchronousResult instead.
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        NullChecks.checkParameterNotNull(context, "context");
        return null;
    }

    public abstract O parseResult(int resultCode, Intent intent);

    public static final class SynchronousResult<T> {
        private final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }
    }
}
