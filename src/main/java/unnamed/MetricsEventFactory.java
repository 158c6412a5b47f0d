/*
 * Builds an OkHttp event listener for each call it is given.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

public interface MetricsEventFactory {
    EventListener createEventListener(Call event);
}
