package com.zenrolio.foundation.android.userinteraction.purchase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.zenrolio.foundation.android.userinteraction.purchase.databinding.ActivityPurchaseBinding

/**
 * Another version's purchase screen (lost; written from PurchaseEventListener and the waiting
 * ProxyFunction0, which reads its config from the intent's KEY_CONFIG extra): it shows the
 * configured product's price. Nothing starts it.
 */
class PurchaseActivity : AppCompatActivity() {
    val config: PurchaseFlowConfig by lazy {
        IntentCompat.getParcelableExtra(intent, KEY_CONFIG, PurchaseFlowConfig::class.java)
            ?: error("Intent does not contain a parcelable value with the key: $KEY_CONFIG.")
    }

    lateinit var binding: ActivityPurchaseBinding
        private set

    /** Set once the product is bought, before the screen finishes. */
    var purchaseCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(config.theme)
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** Closes the screen. */
    fun finishWithoutShowingMarketPurchaseActivity() {
        finish()
    }

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"
    }
}
