package io.cloudx.sdk.internal.renderer.omid

/**
 * Written from its callers (no first-commit file declares it; unnamed/VastAdFactory hands it to the
 * VAST player): what the creative's OM (Open Measurement) session is told about it, the bid's
 * creative id and advertiser domains. The OM SDK is not in the build, so it is only held.
 */
internal data class OmidCreativeInfo(val creativeId: String, val advertiserDomains: List<String>?)
