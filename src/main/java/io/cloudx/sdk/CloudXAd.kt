package io.cloudx.sdk

/**
 * What the SDK tells about an ad: its format, ad unit and placement, the network that served
 * it and the revenue it earned.
 */
interface CloudXAd {
    val adFormat: CloudXAdFormat
    val adUnitId: String
    val placement: String?
    val networkName: String
    val networkPlacement: String?
    val revenue: Double
    val revenuePrecision: String
    val adValues: Map<String, String>
}
