package io.cloudx.sdk.internal

/**
 * Written from its callers (the adapter wrappers; no first-commit file declares it): the values
 * an ad reports to the app (CloudXAd.adValues), its auction's and bid's telemetry payloads, and
 * the arbiter's where one ran.
 */
internal fun cloudXAdValues(
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String?,
    arbiterBidPayload: String?,
): Map<String, String> = buildMap {
    put("auctionPayload", auctionPayload)
    put("bidPayload", bidPayload)
    arbiterAuctionPayload?.let { put("arbiterAuctionPayload", it) }
    arbiterBidPayload?.let { put("arbiterBidPayload", it) }
}
