package unnamed;

/**
 * Lifecycle callbacks come from LifecycleListener, together with request and callback accessors.
 */
public interface RequestHandler extends LifecycleListener {

    void setRequest(Request request);

    void onResult(Object object);

    void clear();

    Request getRequest();

    void setCallback(Callback callback);

    void cancel();
}
