/*
 * Builds the base wrapper around the context's TopicsManager system service, throwing
 * NullPointerException when the service is unavailable.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;

import java.util.Objects;

public final class TopicsManagerWrapper extends TopicsManagerBase {
    public TopicsManagerWrapper(Context context) {
        super((TopicsManager) Objects.requireNonNull((TopicsManager) context.getSystemService(TopicsManager.class)));
    }
}
