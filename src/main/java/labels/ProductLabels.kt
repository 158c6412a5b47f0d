/*
 * Maps a bought product's kind to a fixed label: monthly, annual or one-off purchase. The config
 * argument is never read, so only the product's type decides the label.
 */
package labels

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.applicationmanagement.market.Product

/** The analytics name of a bought plan. */
object ProductLabels {
    @JvmStatic
    fun getProductLabel(product: Product, config: SubscriptionConfig): String = when (product) {
        is Product.Subscription.Monthly -> "monthly"
        is Product.Subscription.Annual -> "yearly"
        is Product.Purchase -> "forever"
    }
}
