/*
 * Writes a resolved attribution into a key-value store: the user type and source always, each
 * attribution field only when present, and then a resolved flag.
 */
package unnamed

internal class UserAttributionLogger(
    private val store: KeyValueStore = DefaultKeyValueStore(),
) : AttributionSaver {

    override fun saveAttribution(request: Request) {
        store.putString("user_attribution_user_type", request.userType.name)
        store.putString("user_attribution_source", request.source.name)
        // Absent fields are skipped rather than cleared, so values saved by an earlier call
        // remain.
        request.attribution?.let { params ->
            params.mediaSource?.let { store.putString("user_attribution_media_source", it) }
            params.campaign?.let { store.putString("user_attribution_campaign", it) }
            params.campaignId?.let { store.putString("user_attribution_campaign_id", it) }
            params.channel?.let { store.putString("user_attribution_channel", it) }
        }
        // The flag is set on every call, with or without attribution data.
        store.putBoolean("user_attribution_resolved", true)
    }

    companion object {
        private val emptyParams = AttributionData(
            mediaSource = null,
            campaign = null,
            campaignId = null,
            channel = null
        )
    }
}
