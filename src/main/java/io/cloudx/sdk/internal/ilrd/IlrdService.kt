package io.cloudx.sdk.internal.ilrd

import io.cloudx.sdk.internal.ilrd.provider.IlrdProvider
import io.cloudx.sdk.internal.ilrd.provider.PublisherReportedIlrd
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker

/*
 * Written from their callers (InitializationService builds them when the config names an ad
 * revenue endpoint; CXSdk stops the tracker): the revenue sources by platform and the tracker
 * that would send their events. Ad revenue reporting is an outside service, so the tracker only
 * holds what it is given and [IlrdTracker.stop] unsubscribes the sources; nothing is sent.
 */

internal class IlrdService(val platforms: Map<IlrdProvider.Platform, IlrdProvider>)

internal class IlrdTracker(
    private val ilrdService: IlrdService,
    @Suppress("unused") private val tracker: EventTelemetryTracker,
    @Suppress("unused") private val ilrdProvider: PublisherReportedIlrd,
) {
    fun stop() {
        ilrdService.platforms.values.forEach { it.unsubscribe() }
    }
}
