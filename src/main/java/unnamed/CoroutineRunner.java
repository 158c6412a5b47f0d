/*
 * Runs a suspend callback as a job, with this object as both its receiver and completion. The
 * constructor only creates the coroutine, so the callback does not start until onStart dispatches
 * it through the context's interceptor. If dispatch fails, the failure completes this job and is
 * also rethrown to the caller of onStart.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineRunner extends AwaitableJob {
    
    public final Continuation<Unit> coroutine;

    public CoroutineRunner(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<Object>, ? extends Object> callback) {
        super(coroutineContext, false);
        coroutine = IntrinsicsKt.createCoroutineUnintercepted(callback, this, this);
    }
    
    @Override
    public final void onStart() {
        try {
            Continuation<Unit> intercepted = IntrinsicsKt.intercepted(coroutine);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
        } catch (Throwable exception) {
            // A DispatchException is unwrapped so that both the job result and the rethrown error
            // carry the dispatcher's underlying cause.
            Throwable cause = 
                    (exception instanceof DispatchException) ?
                    ((DispatchException) exception).getCause() :
                    exception;
            resumeWith(ResultKt.createFailure(cause));
            // resumeWith runs first so the job is already failed when the throwable reaches the
            // caller.
            throw sneakyThrow(cause);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
