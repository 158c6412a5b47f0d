package unnamed

/** The campaign details of a non-organic install; any of them may be missing. */
data class AttributionData(
    val mediaSource: String?,
    val campaign: String?,
    val campaignId: String?,
    val channel: String?,
)
