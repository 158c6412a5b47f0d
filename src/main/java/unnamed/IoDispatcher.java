/*
 * Singleton IO dispatcher that forwards all dispatching to a parallelism-limited view of
 * Dispatchers.IO and also serves as a plain Executor. The limit is read once, at class
 * initialization.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final CoroutineDispatcher dispatcher;

    static {
        // The default limit is the larger of 64 and the processor count, clamped to
        // 1..Integer.MAX_VALUE: 8 processors give 64, while 128 give 128.
        int processors = SystemPropsKt.getAVAILABLE_PROCESSORS();
        // At least 64 threads, overridable through the system property
        dispatcher = Dispatchers.getIO().limitedParallelism(SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism", 64 >= processors ? 64 : processors, 1, Integer.MAX_VALUE), null);
    }

    /**
     * Closing the shared IO dispatcher is not allowed, so this always throws
     * IllegalStateException.
     */
    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i, String name) {
        // Builds the new view as an IO view, not bound by this dispatcher's own limit.
        return Dispatchers.getIO().limitedParallelism(i, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    /**
     * Runnables submitted through the Executor interface are dispatched with an empty coroutine
     * context.
     */
    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    /**
     * Returns itself, since this object already implements Executor.
     */
    @Override
    public final Executor getExecutor() {
        return this;
    }
}
