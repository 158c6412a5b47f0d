/*
 * One class implements many listener interfaces. Each callback casts target and argument to the
 * types it expects, and where one interface has several behaviours, kind picks among them. The
 * instance must therefore be built with a kind, target and argument that match the interface it is
 * registered under, otherwise the casts throw ClassCastException. The secondary constructor sets
 * kind 0, with the FetchPrefs as target and the preconditions as argument, which is the pairing
 * onComplete reads; its params argument is not kept.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.h0
import androidx.fragment.app.q
import androidx.preference.Preference
import com.android.billingclient.api.Purchase
import com.zenrolio.foundation.advertising.admob.fromResponse
import com.zenrolio.foundation.advertising.admob.appopen.AdMobAppOpenAdUnit
import com.zenrolio.foundation.advertising.admob.appopen.`AdMobAppOpenAdUnit$loadAd$loadCallback$1`
import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdUnit
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.pubmatic.sdk.common.cache.POBCacheManager
import io.cloudx.adapter.digitalturbine.DigitalTurbineRewardedAdapter
import io.cloudx.sdk.internal.renderer.mraid.MraidBridge
import io.cloudx.sdk.internal.renderer.mraid.MraidWebView
import io.cloudx.sdk.internal.renderer.vast.VastBridge
import io.cloudx.sdk.internal.renderer.vast.VastWebView
import java.util.concurrent.Executor
import zenvetec.mirror.MagnifierApp

// One callback class whose behaviour is selected by kind.
class SharedCallback(
	val kind: Int,
	val target: Any?,
	val argument: Any?
) : CompletionListener, OnPaidEventListener, OnFailureListener, Continuation<Any?, Any?>, ResponseListener,
	CancelListener, InneractiveFullScreenAdRewardedListener, PreferenceClickHandler, AcknowledgeListener,
	WebMessageHandler, TimeoutListener, SynchronizationGuard.CriticalSection<Any?>,
	POBCacheManager.ProfileResultListener
{
	constructor(prefs: FetchPrefs, params: ParamHolder, preconditions: Preconditions?) : this(0, prefs, preconditions)

	override fun deliverResponse(response: Request)
	{
		when (kind)
		{
			// Kind 11 replaces the response's userType with the provider's when the provider has
			// one, keeps status and attribution, and forwards the result to the wrapped listener.
			11 ->
			{
				val holder = target as ProviderHolder
				val listener = argument as ResponseListener
				val userType = holder.provider().userType
				if (userType == null)
				{
					listener.deliverResponse(response)
				}
				else
				{
					listener.deliverResponse(Request(userType, response.status, response.attribution))
				}
			}
			else ->
			{
				// Any other kind treats target as an AttributionResolver and handles a fresh
				// attribution result: it logs changes, caches the type, reports once per state,
				// and updates the organic and ads-ready flags.
				val resolver = target as AttributionResolver
				val app = argument as MagnifierApp
				val userType = response.userType
				val status = response.status
				val currentType = resolver.userTypeProvider()
				// An UNDETERMINED status is stored as the name "UNDETERMINED" whatever userType
				// says.
				val typeName = if (status == AttributionStatus.UNDETERMINED) "UNDETERMINED" else userType.name
				val store = resolver.prefsStore
				val prefs = store.prefs
				// prefs and eventPrefs read the same store.prefs object, so flags written through
				// one are seen through the other.
				val eventPrefs = store.prefs
				val lastType = prefs.getString("last_attribution_type", null)
				val previousType = resolver.attributionUserType
				// typeChange compares the resolver's in-memory type against the provider's current
				// type, while cacheChange compares the persisted name against this result. Each is
				// null when either side is missing or both sides match.
				val typeChange = if (previousType != null && currentType != null && previousType != currentType) previousType.name to currentType.name else null
				val cacheChange = if (lastType != null && lastType != typeName) lastType to typeName else null
				// distinct collapses identical pairs, so if both checks find ORGANIC to
				// NON_ORGANIC, only one UserAttributionCacheChanged event is logged.
				for ((oldType, newType) in listOfNotNull(typeChange, cacheChange).distinct())
				{
					val payload = ResultPayload()
					val entries = payload.entries
					entries.add(ResultEntry("old", oldType, null))
					entries.add(ResultEntry("new", newType, null))
					AnalyticsHub.logEvent(PayloadEvent("UserAttributionCacheChanged", entries))
				}
				// This is written after the comparison so the next call compares against this
				// result.
				prefs.edit().putString("last_attribution_type", typeName).apply()
				resolver.attributionUserType = currentType
				if (status == AttributionStatus.UNDETERMINED)
				{
					// An undetermined result is reported at most once, and only when no resolved
					// result has been reported and a nonzero request start time was stored.
					if (!eventPrefs.getBoolean("resolved_logged", false) && !prefs.getBoolean("undetermined_logged", false) && eventPrefs.getLong("request_started_at", 0L) != 0L)
					{
						resolver.reportAttribution(response)
						prefs.edit().putBoolean("undetermined_logged", true).apply()
					}
				}
				else
				{
					// Only NON_ORGANIC counts as paid; every other resolved type is reported as
					// organic.
					val isPaid = userType == UserType.NON_ORGANIC
					val source = if (isPaid) "paid" else "organic"
					// Uses the configured logger, else the cached default, else creates a default
					// and caches it for later calls.
					val logger = AnalyticsHub.analyticsLogger ?: AnalyticsHub.defaultLogger ?: DefaultAnalyticsLogger().also { AnalyticsHub.defaultLogger = it }
					logger.setProperty("install_source_type", source)
					// The flag is set for organic results too, so a later paid result will not
					// send InstallSourcePaid.
					if (!prefs.getBoolean("install_source_logged", false))
					{
						if (isPaid)
						{
							EventReporter.reportEvent("InstallSourcePaid")
						}
						prefs.edit().putBoolean("install_source_logged", true).apply()
					}
					// A resolved result is reported once; setting resolved_logged also blocks any
					// later undetermined report through the check above.
					if (!eventPrefs.getBoolean("resolved_logged", false) && eventPrefs.getLong("request_started_at", 0L) != 0L)
					{
						resolver.reportAttribution(response)
						prefs.edit().putBoolean("resolved_logged", true).apply()
					}
				}
				// The flag is true only for a resolved ORGANIC result.
				AppContextProvider.setOrganicFlag(app, userType == UserType.ORGANIC && status != AttributionStatus.UNDETERMINED)
				AdsState.attributionReady = true
				// attributionReady was just set to true, so the flow's value reduces to whether
				// the app is in the foreground.
				AdsState.flow.setValue(null, AdsState.attributionReady && AppContextProvider.isAppForeground())
			}
		}
	}

	// Consumes the stored purchase token for the product. If the client is not ready or no token
	// exists, it posts a toast on the main looper and returns without consuming.
	override fun onPreferenceClick(activity: q, preference: Preference)
	{
		val manager = target as PurchaseManager
		val product = argument as Product.Purchase
		if (!manager.isReady())
		{
			val app = BaseApplication.getInstance()
			Handler(Looper.getMainLooper()).post(ToastRunnable(app, "The purchase client is not ready", 0))
			return
		}
		val token = manager.purchaseTokens[product]
		if (token == null)
		{
			val app = BaseApplication.getInstance()
			Handler(Looper.getMainLooper()).post(ToastMessageRunnable(app, "No purchase token for the product", 0))
			return
		}
		val params = TextHolder()
		params.text = token
		manager.billing().consume(MultiPurposeDelegate(1), params)
	}

	override fun onAcknowledgeResult(result: AcknowledgeResult)
	{
		val manager = target as PurchaseManager
		val purchase = argument as Purchase
		val code = result.responseCode
		// Any nonzero response code counts as failure: it is logged and recorded as an exception,
		// and nothing is added to pendingPurchases.
		if (code != 0)
		{
			PurchaseManager.logError("Failed to acknowledge purchase, status code: $code")
			val exception = RuntimeException("Failed to acknowledge purchase")
			AnalyticsHub.crashReporter().recordException(exception)
			return
		}
		// Adds every element returned by purchase.b() to the manager's pendingPurchases.
		manager.pendingPurchases.addAll(purchase.b())
	}

	override fun execute(): Any? = when (kind)
	{
		// Kind 20 passes an Iterable to Uploader.e; every other kind expects a HashMap for
		// Uploader.h.
		20 -> Uploader.e(target as Uploader, argument as Iterable<*>)
		else -> Uploader.h(target as Uploader, argument as HashMap<*, *>)
	}

	override fun onAdRewarded(spot: InneractiveAdSpot)
	{
		DigitalTurbineRewardedAdapter.a(target as DigitalTurbineRewardedAdapter, argument as String, spot)
	}

	override fun onCancel()
	{
		when (kind)
		{
			// Kind 12 ends the animator at once and writes a verbose log only when FragmentManager
			// logging at level 2 is on. Other kinds cancel the transition before running the
			// action.
			12 ->
			{
				val animator = target as Animator
				val operation = argument as h0.c
				animator.end()
				if (FragmentManager.isLoggingEnabled(2))
				{
					Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
				}
			}
			else ->
			{
				val transition = target as TransitionInfo
				val action = argument as ActionRunnable
				transition.cancel()
				action.run()
			}
		}
	}

	override fun onComplete()
	{
		val prefs = target as FetchPrefs
		val preconditions = argument as Preconditions?
		prefs.editor.putBoolean("fetch_attempted", true)
		// isPlaying is set to true only when preconditions were supplied.
		if (preconditions != null)
		{
			PlaybackFlags.isPlaying.setValue(null, true)
		}
	}

	override fun onFailure(exception: Exception)
	{
		val manager = target as DynamicModuleManager
		val listener = argument as InstallStateListener
		val splitException = exception as? SplitInstallException
		// Any failure that is not a SplitInstallException is reported with status -999.
		val code = splitException?.errorCode ?: -999
		val event = AnalyticsEvent("DFFailedToInstall", ResultEntry("status", code, null))
		val logger = AnalyticsHub.analyticsLogger ?: AnalyticsHub.defaultLogger ?: DefaultAnalyticsLogger().also { AnalyticsHub.defaultLogger = it }
		logger.track(event)
		// The install listener is detached and the state reset before the installed-modules check,
		// so both outcomes below start from PENDING.
		manager.installManager.unregisterListener(listener)
		manager.installListener = null
		manager.state = ModuleState.PENDING
		// If the module is installed despite the failure, providers are initialized and the
		// manager goes idle; otherwise a deferred install is requested.
		if (manager.installManager.installedModules.contains(manager.moduleName))
		{
			manager.initProviders()
			manager.state = ModuleState.IDLE
			manager.unregisterNetworkListeners()
			return
		}
		manager.requestDeferredInstall()
	}

	override fun onPaidEvent(value: AdValue)
	{
		when (kind)
		{
			// Kinds 1 and 2 delegate to the AdMob ad unit helpers. Kind 4 records app-open revenue
			// against fallbackAdUnitId, kind 5 records banner revenue with bidderKey and
			// placement, and any other kind is treated as an interstitial.
			1 -> `AdMobAppOpenAdUnit$loadAd$loadCallback$1`.a(target as String, argument as AdMobAppOpenAdUnit, value)
			2 -> AdMobNativeAdUnit.b(target as String, argument as AdMobNativeAdUnit, value)
			4 ->
			{
				val source = target as AppOpenAdSource
				val ad = argument as AppOpenAd
				RevenueTracker.record(AdRevenueSource.fromResponse(value.valueMicros, value.currencyCode, source.fallbackAdUnitId, AdType.APP_OPEN, responseInfo = ad.responseInfo))
			}
			5 ->
			{
				val banner = target as BannerAdSource
				val view = argument as AdView
				RevenueTracker.record(AdRevenueSource.fromResponse(value.valueMicros, value.currencyCode, banner.bidderKey, AdType.BANNER, banner.placement, view.responseInfo))
			}
			else ->
			{
				val source = target as InterstitialAdSource
				val ad = argument as InterstitialAd
				RevenueTracker.record(AdRevenueSource.fromResponse(value.valueMicros, value.currencyCode, source.fallbackAdUnitId, AdType.INTERSTITIAL, responseInfo = ad.responseInfo))
			}
		}
	}

	override fun onPostMessage(view: WebView, message: PostedMessage, uri: Uri, isMainFrame: Boolean, replyProxy: MessageReplyProxy)
	{
		when (kind)
		{
			// Kind 17 routes web messages to the MRAID view; any other kind routes them to the
			// VAST view.
			17 -> MraidWebView.b(target as MraidWebView, argument as MraidBridge, view, message, uri, isMainFrame, replyProxy)
			else -> VastWebView.b(target as VastWebView, argument as VastBridge, view, message, uri, isMainFrame, replyProxy)
		}
	}

	override fun onProfileResult(success: Boolean)
	{
		POBCacheManager.b(target as POBCacheManager, argument as Context, success)
	}

	override fun onTimeout()
	{
		val executor = target as Executor
		val listener = argument as TimeoutListener
		// The listener is not called directly: a SharedRunnable of kind 23 wrapping it runs on the
		// supplied executor.
		executor.execute(SharedRunnable(listener, 23))
	}

	override fun then(task: Task<Any?>): Any? = when (kind)
	{
		// Kind 7 forwards the task to ConfigFetchHandler.d with a HashMap; any other kind passes
		// the stored Task to ConfigRealtimeHttpClient.a.
		7 -> ConfigFetchHandler.d(target as ConfigFetchHandler, argument as HashMap<*, *>, task)
		else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, argument as Task<*>, task)
	}
}
