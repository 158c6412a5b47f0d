/*
 * Adapts one untyped target object to many callback interfaces from billing, ads, consent,
 * Firebase, OkHttp, fragments and Kotlin property delegation. Each callback casts the target to
 * the type it expects and forwards to it, so an instance only works for the callbacks whose cast
 * matches its target; any other call throws ClassCastException. The kind field is read only by
 * handle. onPurchasesUpdated is the one handler with real logic: it acknowledges purchases,
 * updates stored purchase records, notifies the listener and writes per-product subscription
 * settings.
 */
package unnamed

import android.os.Bundle

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentResultListener
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.datatransport.Transformer
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import okhttp3.Call
import okhttp3.EventListener

import zenvetec.mirror.view.activity.MainActivity

/** Forwards many callback types to [target]; [kind] picks the handler where one callback serves several targets. */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val target: Any?, val kind: Int) :
    ReadyCheck,
    OnPaidEventListener,
    SuccessContinuation<Any?, Any?>,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    OnSuccessListener<Any?>,
    FragmentResultListener,
    PurchasesUpdatedListener,
    EventListener.Factory,
    CancellationSignal.OnCancelListener,
    ReadOnlyProperty<Any?, String> {

    // R8's h0.c.a(): fragment's SpecialEffectsController.Operation.cancel(), Kotlin-internal and taking the
    // fragment's container (its view's parent) since fragment 1.7.
    @Suppress("INVISIBLE_REFERENCE")
    override fun onCancel() = (target as androidx.fragment.app.SpecialEffectsController.Operation).let {
        // Cancels the operation using the parent of the fragment's view. requireView throws if the
        // fragment has no view, and the cast fails if that parent is not a ViewGroup.
        it.cancel(it.fragment.requireView().parent as android.view.ViewGroup)
    }

    /**
     * Reads the preference named by the target's name from thisRef's prefs. A missing key and an
     * empty stored value both fall back to defaultValue.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>) =
        (target as DefaultValueHolder).run {
            (thisRef as PreferenceHolder).prefs.getString(name, null)?.takeIf { it.isNotEmpty() } ?: defaultValue
        }

    /**
     * Reports ready exactly when the activity's isSetUp is true.
     */
    override fun isReady() = (target as MainActivity).isSetUp

    /**
     * Passes the banner view and the paid value to the static handler, which receives the view as
     * an argument.
     */
    override fun onPaidEvent(value: AdValue) = GoogleBannerAdView.handlePaidEvent(target as GoogleBannerAdView, value)

    /**
     * Continues a fetch chain. The incoming result must be a ConfigContainer, and the returned
     * task is cast unchecked.
     */
    override fun then(result: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>

    /**
     * Each consent callback casts the target to a function of matching arity. A target built for
     * one callback shape therefore fails on the other shapes.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (target as (ConsentForm) -> Any?).invoke(form)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        (target as (FormError) -> Any?).invoke(error)
    }

    /**
     * Invokes the zero-argument function and discards its return value.
     */
    override fun onConsentInfoUpdateSuccess() {
        (target as () -> Any?).invoke()
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as (FormError) -> Any?).invoke(error)
    }

    /**
     * Only kind 8 routes the provider to the native component proxy. Every other kind, including
     * 0, goes to the remote config path.
     */
    override fun handle(provider: Provider<Any?>) = when (kind) {
        8 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
        else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    /**
     * Hands the runnable and the finished task on, and returns whatever that call returns.
     */
    override fun then(task: Task<Any?>): Any? = CrashlyticsWorker.a(target as Runnable, task)

    /**
     * The input must be a SessionEvent, or the cast throws.
     */
    override fun apply(input: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)

    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    /**
     * Returns the same listener for every call and ignores the call argument.
     */
    override fun create(call: Call) = target as EventListener

    /**
     * Forwards the key and bundle unchanged to a two-argument function whose key parameter is
     * typed as nullable.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        (target as (String?, Bundle) -> Any?).invoke(key, bundle)
    }

    /**
     * Dispatches on the billing response code. For OK and ITEM_ALREADY_OWNED, a null list does
     * nothing.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        val manager = target as PurchaseManager2
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> list?.forEach { purchase ->
                if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                    manager.acknowledge(purchase)
                }
                // SKUs the manager does not know are dropped. If a purchase has no known product,
                // its records are left untouched.
                val products = purchase.products.mapNotNull { manager.findProductBySku(it) }
                if (products.isNotEmpty()) {
                    val record = with(manager) { purchase.toPurchaseInfo() }
                    // Removes any record with the same orderId before appending the new one.
                    // Repeated updates for one order therefore leave a single record, placed last.
                    manager.purchaseRecords = manager.purchaseRecords.filter { it.orderId != record.orderId } + record
                }
                // Any state other than PURCHASED stops here. Its record may already be stored, but
                // no listener call or subscription setting follows.
                if (purchase.purchaseState != 1) return@forEach
                for (product in products) {
                    manager.inAppPurchaseClientListener.onProductPurchased(product)
                    if (product is Product.Subscription) {
                        // Any of the three price fields may be null. Currency and price are
                        // written only when both are present.
                        val priceInfo = manager.getPrice(product)
                        val store = manager.paidStatusStore
                        val currencyCode = priceInfo?.priceCurrencyCode
                        val priceMicros = priceInfo?.priceValue
                        val trialPeriod = priceInfo?.trialPeriod
                        val id = product.sku
                        val settings = store.settings
                        // Keys are suffixed with the SKU; for example, SKU "pro" gives
                        // "subscribedpro".
                        settings.putBoolean("subscribed$id", true)
                        if (currencyCode != null && priceMicros != null) {
                            settings.putString("currency_code$id", currencyCode)
                            settings.setLong("price_micros$id", priceMicros)
                        }
                        if (trialPeriod != null) {
                            // A positive trial length is stored as is. Zero or a negative value
                            // stores 0 and marks the trial complete; for example, trialPeriod 0
                            // gives trial_period 0 and trial_complete true.
                            if (trialPeriod > 0) {
                                settings.setInt("trial_period" + id, trialPeriod)
                            } else {
                                settings.setInt("trial_period$id", 0)
                                settings.putBoolean("trial_complete$id", true)
                            }
                        } else {
                            // No trial information: assume the default trial length
                            settings.setInt("trial_period$id", 7)
                        }
                    }
                }
            }
            // Cancellation passes true as the last argument, where the other error paths pass
            // false.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                PurchaseManager2.log("User canceled the purchase flow")
                manager.inAppPurchaseClientListener.onPurchaseError("User canceled", 4, true)
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR ->
                manager.inAppPurchaseClientListener.onPurchaseError("Network error", 5, false)
            // Reports already-owned PURCHASED items to the listener again for each known product.
            // It does not acknowledge them or touch the records.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> list?.filter { it.purchaseState == 1 }?.forEach { purchase ->
                purchase.products.mapNotNull { manager.findProductBySku(it) }.forEach { product ->
                    manager.inAppPurchaseClientListener.onProductPurchased(product)
                }
            }
            else -> {
                // Any response code not handled above is logged with its value and reported as an
                // unknown error.
                PurchaseManager2.log("onPurchasesUpdated() got unknown resultCode: " + result.responseCode)
                manager.inAppPurchaseClientListener.onPurchaseError("Unknown error", 5, false)
            }
        }
    }
}
