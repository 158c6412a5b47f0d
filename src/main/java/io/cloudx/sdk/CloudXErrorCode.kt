package io.cloudx.sdk

/**
 * The kinds of failure that a [CloudXError] reports.
 */
enum class CloudXErrorCode {
    NOT_INITIALIZED,
    SDK_DISABLED,
    ADS_DISABLED,
    INVALID_APP_KEY,
    INVALID_AD_UNIT,
    NO_FILL,
    AD_NOT_READY,
    NO_NETWORKS_CONFIGURED,
    NO_ADAPTERS_FOUND,
    NETWORK_ERROR,
    NETWORK_TIMEOUT,
    NETWORK_CLIENT_ERROR,
    NETWORK_SERVER_ERROR,
    NETWORK_TOO_MANY_REQUESTS,
    NETWORK_INVALID_RESPONSE,
    ADAPTER_AD_NOT_READY,
    ADAPTER_INTERNAL_ERROR,
    ADAPTER_INVALID_CONFIGURATION,
    INTERNAL_ERROR;

    /** The code's number as reported to servers and the app (its place in this list). */
    val code: Int get() = ordinal
}
