/*
 * Forwards a DataFlow, passing data access straight through to the wrapped flow.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DelegatingFlow2 implements DataFlow {
    public final DataFlow delegate;

    public DelegatingFlow2(DataFlow dataFlow) {
        this.delegate = dataFlow;
    }

    @Override // unnamed.DataFlow
    public final Object collect(Function2 function2, ContinuationBase continuation) {
        // Each collect call wraps the given collector in a fresh CollectLambda before handing it
        // to the delegate.
        return this.delegate.collect(new CollectLambda(function2, null, 0), continuation);
    }

    @Override // unnamed.DataFlow
    public final DataStream getData() {
        return this.delegate.getData();
    }
}
