package com.zenrolio.foundation.android.userinteraction.feedback

import android.content.Context
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseFlowConfig

/**
 * Settings of the feedback form: the file provider authority that shares attachments.
 */
class FeedbackConfig(@Suppress("UNUSED_PARAMETER") context: Context?, val fileProviderAuthority: String?) {
    /** The embedded form's settings, where another version's builder [Builder] made this config (RatingScreenAb). */
    var builder: Builder? = null
        private set

    /**
     * Another version's builder (RatingScreenAb): [styleResId] the form's style, [email] the
     * e-mail address, [emailParameters] the e-mail parameters, [rating] the rating,
     * [purchaseInput] the purchase input; build() makes the config.
     */
    class Builder {
        @JvmField var styleResId = 0
        var email = ""
            private set
        @JvmField var emailParameters: List<String> = emptyList()
        @JvmField var rating = 0
        @JvmField var purchaseInput: PurchaseFlowConfig? = null

        fun email(email: String): Builder = apply { this.email = email }

        fun build(): FeedbackConfig = FeedbackConfig(null, null).also { it.builder = this }
    }
}
