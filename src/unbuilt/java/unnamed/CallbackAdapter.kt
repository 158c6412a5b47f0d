package unnamed

import android.os.Bundle

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdView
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
    DeliveryCallback,
    PurchaseUpdateListener,
    EventListenerFactory,
    CancelListener,
    StringPropertyReader {

    override fun onCancel() = (target as androidx.fragment.app.h0.c).a()

    override fun getValue(thisRef: Any?, property: PropertyRef) =
        (target as DefaultValueHolder).run {
            (thisRef as PreferenceHolder).prefs.getString(name)?.takeIf { it.isNotEmpty() } ?: defaultValue
        }

    override fun isReady() = (target as MainActivity).isReady

    override fun onPaidEvent(value: AdValue) = AdMobBannerAdView.handlePaidEvent(target as AdMobBannerAdView, value)

    override fun then(result: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (target as (ConsentForm) -> Any?).invoke(form)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        (target as (FormError) -> Any?).invoke(error)
    }

    override fun onConsentInfoUpdateSuccess() {
        (target as () -> Any?).invoke()
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as (FormError) -> Any?).invoke(error)
    }

    override fun handle(provider: Provider<Any?>) = when (kind) {
        8 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
        else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    override fun then(task: Task<Any?>): Any? = CrashlyticsWorker.a(target as Runnable, task)

    override fun apply(input: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)

    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun createEventListener(spec: EventSpec) = target as EventListener

    override fun deliverResult(bundle: Bundle, key: String?) {
        (target as (String?, Bundle) -> Any?).invoke(key, bundle)
    }

    override fun onPurchasesUpdated(result: BillingResponse, list: MutableList<Purchase>?) {
        val manager = target as PurchaseManager2
        when (result.code) {
            BillingClient.BillingResponseCode.OK -> list?.forEach { purchase ->
                if (purchase.c() == 1 && !purchase.g()) {
                    manager.processPurchase(purchase)
                }
                val products = purchase.b().mapNotNull { manager.findProduct(it) }
                if (products.isNotEmpty()) {
                    val record = manager.toPurchaseRecord(purchase)
                    manager.purchaseRecords = manager.purchaseRecords.filter { it.id != record.id } + record
                }
                if (purchase.c() != 1) return@forEach
                for (product in products) {
                    manager.inAppPurchaseClientListener.onProductPurchased(product)
                    if (product is Product.Subscription) {
                        val priceInfo = manager.getPriceInfo(product)
                        val store = manager.subscriptionStore
                        val currencyCode = priceInfo?.currencyCode
                        val priceMicros = priceInfo?.priceMicros
                        val trialPeriod = priceInfo?.trialPeriod
                        val id = product.productId
                        val settings = store.settings
                        settings.putBoolean("subscribed$id", true)
                        if (currencyCode != null && priceMicros != null) {
                            settings.putString("currency_code$id", currencyCode)
                            settings.putLong("price_micros$id", priceMicros)
                        }
                        if (trialPeriod != null) {
                            if (trialPeriod > 0) {
                                settings.putInt(trialPeriod, StringHelpers.concat("trial_period", id))
                            } else {
                                settings.putInt(0, "trial_period$id")
                                settings.putBoolean("trial_complete$id", true)
                            }
                        } else {
                            // No trial information: assume the default trial length
                            settings.putInt(7, "trial_period$id")
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                PurchaseManager2.logInfo("User canceled the purchase flow")
                manager.inAppPurchaseClientListener.onPurchaseError("User canceled", 4, true)
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR ->
                manager.inAppPurchaseClientListener.onPurchaseError("Network error", 5, false)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> list?.filter { it.c() == 1 }?.forEach { purchase ->
                purchase.b().mapNotNull { manager.findProduct(it) }.forEach { product ->
                    manager.inAppPurchaseClientListener.onProductPurchased(product)
                }
            }
            else -> {
                PurchaseManager2.logWarning("onPurchasesUpdated() got unknown resultCode: " + result.code)
                manager.inAppPurchaseClientListener.onPurchaseError("Unknown error", 5, false)
            }
        }
    }
}
