package unnamed;

import android.adservices.topics.TopicsManager;

/**
 * Lost base of TopicsManagerWrapper: holds the system TopicsManager it is built over.
 */
public abstract class TopicsManagerBase {
    public final TopicsManager topicsManager;

    public TopicsManagerBase(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }
}
