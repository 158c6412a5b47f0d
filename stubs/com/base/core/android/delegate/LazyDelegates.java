// Stand-in for com.base.core.android.delegate.LazyDelegates (library not served by any registry):
// a lazy value computed on first use, without locking (main-thread views).
package com.base.core.android.delegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyDelegates {
    private LazyDelegates() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }
}
