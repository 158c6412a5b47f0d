package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import billing.PriceInfo
import billing.PurchaseError
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ActivitySubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.fragment.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import subscription.PurchaseResultHandler
import subscription.SubscriptionDismissListener
import unnamed.ProductPrice
import unnamed.PurchaseListener
import unnamed.PurchaseManager
import zenvetec.mobile.magnifier.R

/**
 * The subscription screen (written from its callers: SubscriptionLauncher starts it with a
 * SubscriptionConfig, PurchaseResultHandler hears the store for it, SubscriptionDismissListener
 * closes it with its error dialog). It hosts SubscriptionFragment, which sends the chosen plan's index under RC_PURCHASE
 * (KEY_SELECTED_PLAN); the plan is bought through the PurchaseManager's store, and the store's
 * answers reach PurchaseResultHandler.
 */
class SubscriptionActivity : AppCompatActivity() {
    private lateinit var _binding: ActivitySubscriptionBinding
    private lateinit var _config: SubscriptionConfig

    /** Set once a plan is bought, before the screen finishes. */
    @JvmField
    var purchaseCompleted = false

    /** Formatted prices of the monthly, yearly and forever plans, in that order. */
    @JvmField
    val prices = ArrayList<String>()

    @JvmField
    val discountPrices = ArrayList<String>()

    /** The yearly plan's saving against twelve months, in percent. */
    @JvmField
    var discount: Int? = null

    private val resultHandler = PurchaseResultHandler(this)

    /** Whether a plan's purchase was started on this screen. */
    private var purchaseStarted = false

    fun getBinding(): ActivitySubscriptionBinding = _binding

    fun getConfig(): SubscriptionConfig = _config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _config = checkNotNull(IntentCompat.getParcelableExtra(intent, KEY_CONFIG, SubscriptionConfig::class.java))
        _binding = ActivitySubscriptionBinding.inflate(LayoutInflater.from(this))
        setContentView(_binding.root)
        // Prices are loading until the store answers.
        _binding.progressBar.visibility = View.VISIBLE
        // The config's screen: the plans fragment, given the config before it is added.
        if (savedInstanceState == null) {
            val fragment = SubscriptionFragment()
            fragment.config = _config
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        }
        supportFragmentManager.setFragmentResultListener(RC_PURCHASE, this) { _, bundle ->
            purchase(bundle.getInt(KEY_SELECTED_PLAN, -1))
        }
        PurchaseManager.requireInstance().subscribeListener(this, StoreListener())
    }

    /** Buys the plan at that index of the config's products; -1 (none chosen) buys nothing. */
    private fun purchase(index: Int) {
        val product = _config.products.getOrNull(index) ?: return
        _binding.progressBar.visibility = View.VISIBLE
        _binding.loadingView.visibility = View.VISIBLE
        purchaseStarted = true
        PurchaseManager.requireInstance().billing.purchase(this, product)
    }

    /** The "cannot connect to store" dialog; the screen closes with it. */
    fun showErrorState() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet, null)
        view.findViewById<TextView>(R.id.text)!!.setText(R.string.localization_upgrade_error_cannot_connect_to_store)
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setOnDismissListener(SubscriptionDismissListener(this))
            .show()
        view.findViewById<View>(R.id.close_button)!!.setOnClickListener { dialog.dismiss() }
    }

    /** The PurchaseManager's answers, handed on to PurchaseResultHandler. */
    private inner class StoreListener : PurchaseListener {
        override fun onProductsReady(products: List<Any>) {
            // A plan of this screen that the store reports owned after a purchase started here has been bought.
            val owned = _config.products.firstOrNull { PurchaseManager.requireInstance().isProductAvailable(it) }
            if (purchaseStarted && owned != null) {
                resultHandler.onPurchaseCompleted(owned)
                return
            }
            resultHandler.onPricesLoaded(
                products.filterIsInstance<ProductPrice>().map { PriceInfo(it.sku, it.price, it.priceValue) }
            )
        }

        override fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean) {
            resultHandler.onPurchaseFailed(PurchaseError.FailedToConnect)
        }

        override fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean) {
            when {
                isUserCanceled -> resultHandler.onPurchaseCancelled()
                // A store that is not connected cannot sell.
                !PurchaseManager.requireInstance().billing.isReady() -> resultHandler.onPurchaseFailed(PurchaseError.FailedToConnect)
                else -> resultHandler.onPurchaseFailed(PurchaseError.FailedToPurchase)
            }
        }
    }

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"
        const val RC_PURCHASE = "RC_PURCHASE"
        const val KEY_SELECTED_PLAN = "KEY_SELECTED_PLAN"
    }

    /** Starts the screen with the config (callers also name it by its R8 name `a`). */
    object Starter {
        @JvmStatic
        fun start(activity: Activity, config: SubscriptionConfig) {
            activity.startActivity(Intent(activity, SubscriptionActivity::class.java).putExtra(KEY_CONFIG, config))
        }
    }
}
