/*
 * Drives the User Messaging Platform consent flow for one activity and logs each stage to
 * AnalyticsHub. requestConsentInfo stamps requestTime, may arm a timeout on handler, and starts an
 * async consent info update. loadConsentForm asks UserMessagingPlatform for a form.
 * showConsentForm runs a chain of checks before showing the stored consentForm, and
 * sendFinishEvent logs the outcome and passes it to consentCallback. handler holds pending timeout
 * work, and showConsentForm clears it before each finish it reaches and before a real show.
 * Lifecycle observers and a ConnectivityManager callback, tracked by isNetworkCallbackRegistered,
 * tie the flow to the activity and the network.
 */
package unnamed

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import debug.DebugSettings
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

public open class ConsentFlowManager(
    @JvmField val activity: Activity,
    val lifecycle: Lifecycle,
    val consentCallback: ConsentFlowCallback
) {
    /**
     * Fetched with the application instance rather than the activity.
     */
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(BaseApplication.getInstance())

    /**
     * Read by showConsentForm: null there ends the flow as FAILED_TO_SHOW, and the already-shown
     * and dead-activity paths reset it to null.
     */
    @JvmField var consentForm: ConsentForm? = null
    var isConsentRequested: Boolean = false
    /**
     * Set on each requestConsentInfo call, so a repeated request restarts the clock that
     * sendFinishEvent measures from; while it is still null, timeRange is null.
     */
    var requestTime: ElapsedMark? = null
    @JvmField var formShowTime: ElapsedMark? = null
    /**
     * Set true just before the form is shown; while it is true, further showConsentForm calls only
     * log already_showing.
     */
    @JvmField var isFormShowing: Boolean = false
    /**
     * Counts requestConsentInfo calls and is logged as the action parameter, for example 1 on the
     * first request and 2 on a retry.
     */
    var requestCount: Int = 0
    @JvmField var formShowCount: Int = 0
    var stateCounter: Int = 0

    /**
     * Carries the request timeout; removeCallbacksAndMessages(null) on it drops every pending
     * message here, not only the timeout.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set true at once when requestConsentInfo is called with showConsentOnFailure false, since no
     * timeout is armed in that case.
     */
    var isRequestTimedOut: Boolean = false

    val sessionConfig: ConsentSessionConfig = ConsentSessionConfig()

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    var isNetworkCallbackRegistered: Boolean = false

    /**
     * addObserver replays lifecycle events up to the current state, so if the owner is already
     * resumed, the onResume action runs during construction, while fields declared below, such as
     * networkCallback, are still unset.
     */
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = ConsentManagerAction(this@ConsentFlowManager, 0).invoke(null)
        })

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = ConsentManagerAction(this@ConsentFlowManager, 1).invoke(null)
        })
    }

    val networkCallback: ConsentNetworkCallback = ConsentNetworkCallback(this, 0)

    /**
     * forceClose selects the status after_timeout, otherwise in_time. timeRange is the time
     * elapsed since requestTime, formatted by AdUnitIds.formatTimeRange.
     */
    fun sendFinishEvent(result: ConsentResult, forceClose: Boolean) {
        val reqTime = requestTime
        val timeRange = reqTime?.let {
            ElapsedTime(ElapsedMark.elapsedNow(reqTime.reading))
        }

        val session = BaseApplication.getInstance().analyticsSession.number
        val type = sessionConfig.getType()

        val event = AnalyticsEvent(
            "GoogleConsentFlowFinish",
            arrayOf(
                EventParam.of("result", result.getEventValue()),
                EventParam.of("status", if (forceClose) "after_timeout" else "in_time"),
                EventParam.of("timeRange", timeRange?.let { AdUnitIds.formatTimeRange(ElapsedTime.inWholeUnits(it.value)) }),
                EventParam.of("session", session.toString()),
                EventParam.of("type", type.toString())
            )
        )
        AnalyticsHub.logEvent(event)

        // The callback runs only after the event is logged.
        consentCallback.onConsentFlowFinished(result, forceClose)
    }

    /**
     * Results arrive through the two ListenerAdapter handlers, and the success handler receives
     * start so it can time the update.
     */
    fun requestConsentInfo(timeoutMillis: Long, showConsentOnFailure: Boolean) {
        val now = MonotonicClock.markNow()
        requestTime = ElapsedMark(now)

        if (showConsentOnFailure) {
            // The runnable fires on the main looper after timeoutMillis unless handler is cleared
            // first; for example, 5000 gives the update five seconds.
            handler.postDelayed(RequestTimeoutRunnable(this), timeoutMillis)
        } else {
            isRequestTimedOut = true
        }

        requestCount++
        val type = sessionConfig.getType()
        val event = AnalyticsEvent(
            "GoogleConsentRequest",
            arrayOf(
                EventParam.of("action", requestCount.toString()),
                EventParam.of("type", type.toString())
            )
        )
        AnalyticsHub.logEvent(event)

        // Marked after the analytics log, so the timing passed to the success handler covers the
        // UMP call.
        val start = MonotonicClock.markNow()

        val consentInfo = consentInformation
        // A debug geography is used only when DebugSettings is enabled; otherwise DISABLED keeps
        // debug settings off the request.
        val debug = if (DebugSettings.isDebugEnabled()) {
            DebugConsentGeography.getGeography()
        } else {
            ConsentGeography.DISABLED
        }

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)

        // The test device id and geography are attached only for a geography other than DISABLED.
        if (debug != ConsentGeography.DISABLED) {
            params.setConsentDebugSettings(
                ConsentDebugSettings.Builder(activity)
                    .addTestDeviceHashedId(DebugConfig.getTestDeviceHashedId())
                    .setDebugGeography(debug.toDebugGeography())
                    .build()
            )
        }

        val built = params.build()

        consentInfo.requestConsentInfoUpdate(
            activity,
            built,
            ListenerAdapter(InfoUpdateSuccessHandler(start, this), 6),
            ListenerAdapter(ConsentInfoFailureHandler(this, 10), 7)
        )
    }

    /**
     * now is passed to the success handler for timing, and a load failure goes to
     * ConsentManagerAction.
     */
    fun loadConsentForm() {
        val now = MonotonicClock.markNow()

        val type = sessionConfig.getType()
        val event = AnalyticsEvent(
            "GoogleConsentFormRequest",
            arrayOf(EventParam.of("type", type.toString()))
        )
        AnalyticsHub.logEvent(event)

        UserMessagingPlatform.loadConsentForm(
            activity,
            ListenerAdapter(FormLoadSuccessHandler(now, this), 4),
            ListenerAdapter(ConsentManagerAction(this, 2), 5)
        )
    }

    fun sendFormSkipEvent(reason: String, method: String) {
        val session = BaseApplication.getInstance().analyticsSession.number
        val type = sessionConfig.getType()
        val event = AnalyticsEvent(
            "GoogleConsentFormShowSkip",
            arrayOf(
                EventParam.of("result", reason),
                EventParam.of("placement", method),
                EventParam.of("session", session.toString()),
                EventParam.of("type", type.toString())
            )
        )
        AnalyticsHub.logEvent(event)
    }

    /**
     * A missing ConnectivityManager goes to Preconditions.throwIllegalState. Any registration
     * exception is swallowed and leaves isNetworkCallbackRegistered false.
     */
    fun registerNetworkCallback() {
        val connectivityService = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)

        if (connectivityService == null) {
            Preconditions.throwIllegalState("The service ConnectivityManager could not be retrieved.")
        } else {
            try {
                val builder = NetworkRequest.Builder()
                connectivityService.registerNetworkCallback(
                    builder.build(), networkCallback
                )
                // Set only after registration returns, so unregisterNetworkCallback skips a
                // callback that was never registered.
                isNetworkCallbackRegistered = true
            } catch (e: Exception) {
                // Registration failures are ignored
            }
        }
    }

    /**
     * Empty here; subclasses may override it.
     */
    open fun onLifecycleChanged() {
    }

    /**
     * The checks run in order and the first match wins: no form, already showing, already shown
     * with consent granted, finishing activity, not resumed. The already-showing and not-resumed
     * skips keep the form and the pending timeout; the others end the flow.
     */
    fun showConsentForm(method: String) {
        val form = consentForm
        if (form == null) {
            handler.removeCallbacksAndMessages(null)
            sendFinishEvent(ConsentResult.FAILED_TO_SHOW, false)
            return
        }

        if (isFormShowing) {
            sendFormSkipEvent("already_showing", method)
            return
        }

        // sConsentShown is shared by all instances, so a form shown by an earlier manager counts
        // here.
        if (sConsentShown && ConsentStatus.isGranted()) {
            consentForm = null
            sendFormSkipEvent("already_shown", method)
            handler.removeCallbacksAndMessages(null)
            sendFinishEvent(ConsentResult.CONSENT_GRANTED, false)
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            consentForm = null
            sendFormSkipEvent("dead_activity", method)
            handler.removeCallbacksAndMessages(null)
            sendFinishEvent(ConsentResult.FAILED_TO_SHOW, false)
            return
        }

        val currentState = lifecycle.currentState
        // Lifecycle states are ordered, so any state below RESUMED, such as STARTED while paused,
        // postpones the show.
        if (currentState < Lifecycle.State.RESUMED) {
            sendFormSkipEvent("not_resumed", method)
            return
        }

        // The timeout is cancelled only once the form is really shown, so it cannot finish the
        // flow while the form is open.
        handler.removeCallbacksAndMessages(null)

        val type = sessionConfig.getType()
        isFormShowing = true
        formShowCount++
        formShowTime = ElapsedMark(MonotonicClock.markNow())

        val session = BaseApplication.getInstance().analyticsSession.number
        val event = AnalyticsEvent(
            "GoogleConsentFormShow",
            arrayOf(
                EventParam.of("placement", method),
                EventParam.of("session", session.toString()),
                EventParam.of("type", type.toString())
            )
        )
        AnalyticsHub.logEvent(event)

        // ConsentFormCallback receives the same placement and type for reporting what happens
        // next.
        ConsentFormHelper.showConsentForm(
            form,
            activity,
            ConsentFormCallback(this, method, type)
        )
    }

    /**
     * The flag is cleared before the call, so an unregistration that fails is not retried by a
     * second call.
     */
    fun unregisterNetworkCallback() {
        if (!isNetworkCallbackRegistered) return
        isNetworkCallbackRegistered = false

        val connectivityService = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)

        if (connectivityService == null) {
            Preconditions.throwIllegalState("The service ConnectivityManager could not be retrieved.")
        } else {
            try {
                connectivityService.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) {
                // Unregistration failures are ignored
            }
        }
    }

    /**
     * The observers use the activity's own lifecycle.
     */
    constructor(
        lifecycleOwner: ComponentActivity,
        callback: ConsentFlowCallback
    ) : this(
        lifecycleOwner,
        lifecycleOwner.lifecycle,
        callback
    )

    companion object {
        // A single value shared by every ConsentFlowManager in the process.
        @JvmField
        var sConsentShown: Boolean = false
    }
}
