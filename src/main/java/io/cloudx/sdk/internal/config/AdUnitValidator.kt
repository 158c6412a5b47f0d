/*
 * Looks up an ad unit id in the config's adUnits map and checks its kind against a requested
 * AdType, returning a typed CXResult. Every validate function delegates both checks to
 * createAdUnitError and then downcasts the found unit. Each cast holds only because that check has
 * already confirmed the unit exists and matches the type.
 */
package io.cloudx.sdk.internal.config

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.toCloudXError

/**
 * Checks that an ad unit exists and is of the expected type.
 * Returns an error if it is not found or has the wrong type, otherwise null.
 */
private fun Config.createAdUnitError(
    adUnitId: String,
    foundAdUnit: Config.AdUnit?,
    expectedAdType: AdType
): CloudXError? {
    if (foundAdUnit == null) {
        // Lists only the ids of the requested type so the message suggests usable alternatives;
        // for example, Banner units 'b1' and 'b2' give '[b1, b2]', and none gives '[]'.
        val availableAdUnitsOfType = adUnits
            .filter { it.value.toAdType() == expectedAdType }
            .keys.joinToString(", ")

        return CloudXErrorCode.INVALID_AD_UNIT.toCloudXError(
            "Ad unit '$adUnitId' not found in SDK configuration. " +
                    "Available ${expectedAdType.name} ad units: [$availableAdUnitsOfType]."
        )
    }

    // Compares AdType values, so a Banner id requested as MREC fails here even though both are
    // AdView units.
    if (foundAdUnit.toAdType() != expectedAdType) {
        return CloudXErrorCode.INVALID_AD_UNIT.toCloudXError(
            "Ad unit '$adUnitId' exists but has wrong ad type. " +
                    "Requested: ${expectedAdType::class.java.simpleName}, " +
                    "Actual: ${foundAdUnit.toAdType()?.let { it::class.java.simpleName } ?: "Unknown"}."
        )
    }

    return null
}

/**
 * The when has no else branch, so it compiles only while it covers every AdUnit subtype, mapping
 * each one to exactly one AdType.
 */
internal fun Config.AdUnit.toAdType(): AdType? = when (this) {
    is Config.AdUnit.AdView.MREC -> AdType.AdView.MREC
    is Config.AdUnit.AdView.Banner -> AdType.AdView.Banner
    is Config.AdUnit.Interstitial -> AdType.Interstitial
    is Config.AdUnit.AppOpen -> AdType.AppOpen
    is Config.AdUnit.Rewarded -> AdType.Rewarded
    is Config.AdUnit.Native -> AdType.Native
}

/**
 * Validates AdView ad unit (Banner or MREC).
 * AdView applies to both Banner and MREC ad units via AdView creative type.
 */
internal fun Config.validateAdViewAdUnit(
    adUnitId: String,
    expectedAdType: AdType
): CXResult<Config.AdUnit.AdView> {
    // A missing key yields null, which createAdUnitError reports as not found.
    adUnits[adUnitId].let { adUnit ->
        val error = createAdUnitError(adUnitId, adUnit, expectedAdType)
        if (error != null) {
            return CXResult.Failure(error)
        }

        // Precondition: expectedAdType must be an AdView type, because the check above only
        // confirms the unit matches whatever type was passed in.
        return CXResult.Success(adUnit as Config.AdUnit.AdView)
    }
}

/**
 * Validates an App Open ad unit.
 */
internal fun Config.validateAppOpenAdUnit(
    adUnitId: String,
): CXResult<Config.AdUnit.AppOpen> {
    adUnits[adUnitId].let { adUnit ->
        val error = createAdUnitError(adUnitId, adUnit, AdType.AppOpen)
        if (error != null) {
            return CXResult.Failure(error)
        }

        // The check above confirmed a non-null AppOpen unit, so this cast holds.
        return CXResult.Success(adUnit as Config.AdUnit.AppOpen)
    }
}

/**
 * Validates an Interstitial ad unit.
 */
internal fun Config.validateInterstitialAdUnit(
    adUnitId: String
): CXResult<Config.AdUnit.Interstitial> {
    adUnits[adUnitId].let { adUnit ->
        val error = createAdUnitError(adUnitId, adUnit, AdType.Interstitial)
        if (error != null) {
            return CXResult.Failure(error)
        }

        // Presence and the Interstitial type were confirmed above, which is what makes this cast
        // hold.
        return CXResult.Success(adUnit as Config.AdUnit.Interstitial)
    }
}

/**
 * Validates a Native ad unit.
 */
internal fun Config.validateNativeAdUnit(
    adUnitId: String
): CXResult<Config.AdUnit.Native> {
    adUnits[adUnitId].let { adUnit ->
        val error = createAdUnitError(adUnitId, adUnit, AdType.Native)
        if (error != null) {
            return CXResult.Failure(error)
        }

        // Reached only for a non-null Native unit, so the cast holds.
        return CXResult.Success(adUnit as Config.AdUnit.Native)
    }
}

/**
 * Validates a Rewarded ad unit.
 */
internal fun Config.validateRewardedAdUnit(
    adUnitId: String
): CXResult<Config.AdUnit.Rewarded> {
    adUnits[adUnitId].let { adUnit ->
        val error = createAdUnitError(adUnitId, adUnit, AdType.Rewarded)
        if (error != null) {
            return CXResult.Failure(error)
        }

        // Only a Rewarded unit gets past the error check, so this cast holds.
        return CXResult.Success(adUnit as Config.AdUnit.Rewarded)
    }
}
