package unnamed

import android.net.ConnectivityManager
import android.net.Network
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Written from its callers (ConsentFlowManager): 0 on resume shows a loaded form, or asks for the
 * consent info once; 1 on destroy drops pending work and the network callback; 2 on a form load
 * failure ends the round as FAILED_TO_SHOW.
 */
class ConsentManagerAction(private val manager: ConsentFlowManager, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> if (manager.consentForm != null) {
                manager.showConsentForm("onResume")
            } else if (!manager.isConsentRequested) {
                manager.isConsentRequested = true
                manager.requestConsentInfo(0L, false)
            }
            1 -> {
                manager.handler.removeCallbacksAndMessages(null)
                manager.mainHandler.removeCallbacksAndMessages(null)
                manager.unregisterNetworkCallback()
            }
            else -> {
                manager.handler.removeCallbacksAndMessages(null)
                manager.sendFinishEvent(ConsentResult.FAILED_TO_SHOW, false)
            }
        }
    }
}

/** Written from its caller: consent info is in; a required consent loads the form, else the round ends. */
class InfoUpdateSuccessHandler(private val start: Long, private val manager: ConsentFlowManager) : () -> Unit {
    override fun invoke() {
        if (manager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            manager.loadConsentForm()
        } else {
            manager.handler.removeCallbacksAndMessages(null)
            manager.sendFinishEvent(ConsentResult.NOT_REQUIRED, false)
        }
    }
}

/** Written from its caller: the consent info request failed; the round ends and, offline, waits for a network to retry. */
class ConsentInfoFailureHandler(private val manager: ConsentFlowManager, private val kind: Int) : (FormError) -> Unit {
    override fun invoke(error: FormError) {
        manager.handler.removeCallbacksAndMessages(null)
        manager.sendFinishEvent(ConsentResult.FAILED_TO_REQUEST, false)
        if (error.errorCode == FormError.ErrorCode.INTERNET_ERROR) {
            manager.registerNetworkCallback()
        }
    }
}

/** Written from its caller: the form is loaded; it shows at once where the activity is resumed. */
class FormLoadSuccessHandler(private val start: Long, private val manager: ConsentFlowManager) : (ConsentForm) -> Unit {
    override fun invoke(form: ConsentForm) {
        manager.consentForm = form
        manager.showConsentForm("onLoad")
    }
}

/** Written from its caller: the consent info did not come in time; the round ends as TIMEOUT. */
class RequestTimeoutRunnable(private val manager: ConsentFlowManager) : Runnable {
    override fun run() {
        manager.isRequestTimedOut = true
        manager.sendFinishEvent(ConsentResult.TIMEOUT, true)
    }
}

/** Written from its caller: once a network is back, asks for the consent info again. */
class ConsentNetworkCallback(private val manager: ConsentFlowManager, private val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        manager.mainHandler.post {
            manager.unregisterNetworkCallback()
            manager.requestConsentInfo(0L, false)
        }
    }
}

/** Written from its callers: hands UMP's listener calls to the consent handlers. */
class ListenerAdapter(private val action: Any, private val kind: Int) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    @Suppress("UNCHECKED_CAST")
    override fun onConsentInfoUpdateSuccess() = (action as () -> Unit)()

    @Suppress("UNCHECKED_CAST")
    override fun onConsentInfoUpdateFailure(error: FormError) = (action as (FormError) -> Unit)(error)

    @Suppress("UNCHECKED_CAST")
    override fun onConsentFormLoadSuccess(form: ConsentForm) = (action as (ConsentForm) -> Unit)(form)

    @Suppress("UNCHECKED_CAST")
    override fun onConsentFormLoadFailure(error: FormError) = (action as (Any?) -> Unit)(error)
}
