package subscriptionflow

import android.app.Activity
import androidx.core.content.IntentCompat
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2

/** Reads the paywall's config from the activity's intent extra under [key] (lost; written from SubscriptionActivity2). */
class ConfigExtraLoader(private val activity: Activity, private val key: String) : () -> SubscriptionConfig2 {
    override fun invoke(): SubscriptionConfig2 =
        checkNotNull(IntentCompat.getParcelableExtra(activity.intent, key, SubscriptionConfig2::class.java)) { "No $key extra" }
}
