package subscriptionflow

import androidx.fragment.app.Fragment
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import extensions.argument
import kotlin.reflect.KProperty

/**
 * Another version's paywall fragment (lost; only SubscriptionActivity2 shows it, which sets its
 * config through the first delegated property before adding it): it holds the config in its
 * arguments.
 */
class SubscriptionFragment : Fragment() {
    val configProperty = argument<SubscriptionConfig2>()

    var config: SubscriptionConfig2 by configProperty

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(SubscriptionFragment::config)
    }
}
