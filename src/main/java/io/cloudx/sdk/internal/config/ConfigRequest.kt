/*
 * Builds the body used to fetch SDK configuration, combining the SDK block, device identifiers,
 * consent strings and adapter metadata into one ConfigRequest. Each provider defaults to a shared
 * instance, so callers normally pass only the context, session id and privacy service.
 */
package io.cloudx.sdk.internal.config

import android.content.Context
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.appsetid.AppSetIdProvider
import io.cloudx.sdk.internal.deviceinfo.AndroidIdProvider
import io.cloudx.sdk.internal.initialization.AdapterMetadata
import io.cloudx.sdk.internal.initialization.AdapterMetadataResolver
import io.cloudx.sdk.internal.privacy.PrivacyService
import io.cloudx.sdk.internal.state.InstallIdProvider
import io.cloudx.sdk.internal.wire.v2.PrivacyBlock
import io.cloudx.sdk.internal.wire.v2.SDKBlock
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The id field carries the session id, and forceTestMode stays null unless the caller sets it.
 */
internal data class ConfigRequest(
    val id: String,
    val sdk: SDKBlock,
    val privacy: PrivacyBlock,
    val adapterMetadata: List<AdapterMetadata>,
    val forceTestMode: Boolean? = null,
)

/**
 * coroutineScope makes the async calls children of this call: if any provider throws, the siblings
 * are cancelled and the exception reaches the caller.
 */
internal suspend fun createConfigRequest(
  context: Context,
  sessionId: String,
  forceTestMode: Boolean? = null,
  pluginVersion: String? = null,
  sdkVersion: String = "4.6.0",
  sdkBlockProvider: SDKBlockProvider = SDKBlockProvider(context, sdkVersion, pluginVersion),
  advertisingIdProvider: AdvertisingIdProvider = AdvertisingIdProvider.instance(context),
  androidIdProvider: AndroidIdProvider = AndroidIdProvider.instance(context),
  appSetIdProvider: AppSetIdProvider = AppSetIdProvider.instance(context),
  installIdProvider: InstallIdProvider = InstallIdProvider.instance(context),
  privacyService: PrivacyService,
  adapterMetadataResolver: AdapterMetadataResolver = AdapterMetadataResolver.getInstance(),
): ConfigRequest = coroutineScope {
  // Fetch the SDK block and device identifiers concurrently.
  val sdkDeferred = async { sdkBlockProvider.create() }
  val advertisingIdDeferred = async { advertisingIdProvider.getAdvertisingId() }
  val appSetIdDeferred = async { appSetIdProvider.getAppSetId() }
  val installIdDeferred = async { installIdProvider.getInstallId() }

  /**
   * The awaits run one after another, but all four tasks are already running, so total time is
   * roughly that of the slowest provider.
   */
  val sdkBlock = sdkDeferred.await()
  val advertisingData = advertisingIdDeferred.await()
  val appSetId = appSetIdDeferred.await()
  val installId = installIdDeferred.await()

  /**
   * Blank app-set and Android ids become null rather than empty strings, and the single
   * limit-ad-tracking flag fills both deviceDNT and deviceLMT.
   */
  val privacyBlock = PrivacyBlock(
    deviceIFA = advertisingData.advertisingId,
    deviceIFV = appSetId?.takeIf { it.isNotBlank() },
    androidId = androidIdProvider.androidId.takeIf { it.isNotBlank() },
    installId = installId,
    deviceDNT = advertisingData.isLimitAdTrackingEnabled,
    deviceLMT = advertisingData.isLimitAdTrackingEnabled,
    gdprApplies = privacyService.gdprApplies(),
    tcString = privacyService.tcString(),
    usPrivacy = privacyService.resolveUsPrivacyString(),
    gpp = privacyService.gppString(),
    gppSid = privacyService.gppSid(),
  )

  /**
   * Adapter metadata is resolved after the identifiers arrive, not in parallel with them.
   */
  ConfigRequest(
    id = sessionId,
    sdk = sdkBlock,
    privacy = privacyBlock,
    adapterMetadata = adapterMetadataResolver.resolve(),
    forceTestMode = forceTestMode,
  )
}
