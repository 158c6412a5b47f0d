package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DispatchException;

public final class CoroutineRunner extends AwaitableJob {
    
    public final Continuation2 coroutine;

    public CoroutineRunner(CoroutineContext coroutineContext, Function2<? super TaskScope, ? super Continuation2, ? extends Object> callback) {
        super(coroutineContext, false);
        // Created with this as both receiver and completion; the body only runs once onStart
        // resumes it.
        coroutine = CoroutineIntrinsicsKt.createCoroutine(callback, this, this);
    }
    
    @Override
    public final void onStart() {
        try {
            Continuation2 intercepted = CoroutineIntrinsicsKt.intercept(coroutine);
            Resumption.resume(intercepted, Unit.INSTANCE);
        } catch (Throwable exception) {
            // A DispatchException is unwrapped, so the job fails with the body's own error rather
            // than the wrapper.
            Throwable cause = 
                    (exception instanceof DispatchException) ?
                    ((DispatchException) exception).getCause() :
                    exception;
            // Completes the job with the failure before rethrowing, so both waiters and the
            // starting caller see the error.
            resumeWith(ResultFactory.failure(cause));
            throw sneakyThrow(cause);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
