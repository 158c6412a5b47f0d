/*
 * invokeSuspend stores the resumed result and sets the sign bit of params. It then calls the
 * host's resume again with null arguments and this continuation as the last argument.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationBase {
    public int params;
    public SuspendHost host;
    public ModuleRegistry registry;
    public Options options;
    public Object state;
    public LoggerRef logger;
    public DataSource dataSource;
    public int source;
    public Object result;
    public final SuspendHost delegate;

    public CoroutineContinuation(SuspendHost suspendHost, ContinuationBase completion) {
        this.delegate = suspendHost;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.params |= Integer.MIN_VALUE;
        int marker = SuspendHost.initMarker;
        return this.delegate.resume(null, null, null, null, null, this);
    }
}
