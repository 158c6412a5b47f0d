/*
 * Continuation whose suspend step passes its result straight through: throwOnFailure rethrows a
 * failure result, and any other value is returned unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ScopedCoroutine extends ContinuationBase {
    public ScopedCoroutine(Continuation2 continuation2, CoroutineContext coroutineContext) {
        super(continuation2, coroutineContext);
        // The null check runs only after the superclass constructor has received the continuation.
        continuation2.getClass();
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return obj;
    }
}
