/*
 * Glide lifecycle listener that holds a request, receives results and a size callback, and can be
 * cleared or cancelled.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface RequestHandler extends LifecycleListener {

    void setRequest(Request request);

    void onResult(Object object);

    void clear();

    Request getRequest();

    void setCallback(SizeReadyCallback callback);

    void cancel();
}
