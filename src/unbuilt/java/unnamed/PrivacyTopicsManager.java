/*
 * Wraps the platform topics manager taken from a context, and builds topics requests that carry
 * the ads SDK name and whether to record the observation.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.content.Context;

public final class PrivacyTopicsManager extends TopicsManagerBase {
    public PrivacyTopicsManager(Context context) {
        super(requireManager(context));
    }

    /**
     * Static, so it can run before the superclass constructor; a null context or manager throws
     * NullPointerException here.
     */
    private static TopicsManager requireManager(Context context) {
        context.getClass();
        TopicsManager manager = TopicsManager.get(context);
        manager.getClass();
        return manager;
    }

    @Override
    public final GetTopicsRequest buildRequest(TopicsRequestParams params) {
        params.getClass();
        GetTopicsRequest request = TopicsRequestBuilders.builder()
                .setAdsSdkName(params.adsSdkName)
                .setShouldRecordObservation(params.shouldRecord)
                .build();
        request.getClass();
        return request;
    }
}
