/*
 * Coroutine body taking a flow collector that does no work. Each invoke builds a fresh instance,
 * and its invokeSuspend only rethrows a failed result before returning Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResultSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResultSuspendLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a FlowCollector or the cast throws; the collector is never
        // stored or used.
        return ((ResultSuspendLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries an exception; otherwise the body finishes at
        // once.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
