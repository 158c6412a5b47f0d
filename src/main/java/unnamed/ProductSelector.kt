package unnamed

import com.zenrolio.foundation.android.userinteraction.subscription.model.Products
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Утилита для работы с продуктами подписки.
 *
 * Содержит методы для маппинга между тирами и продуктами, а также константу для
 * обозначения отсутствующего продукта.
 */
object ProductSelector {
    /**
     * Константа для обозначения отсутствующего продукта.
     */
    val EMPTY_PURCHASE: Product.Purchase =
        Product.Purchase("empty")

    /**
     * Возвращает продукт по типу тира подписки.
     *
     * @param tier Тип тира подписки (MONTH, YEAR, LIFETIME)
     * @return Product для соответствующего тира
     */
    fun Products.getProductForTier(tier: SubscriptionTier): Product {
        // Products is read as a triple: first is the month tier, second the year tier and third
        // the lifetime tier.
        return when (tier) {
            SubscriptionTier.MONTH -> first
            SubscriptionTier.YEAR -> second
            SubscriptionTier.LIFETIME -> third
        }
    }

    /**
     * Возвращает список доступных продуктов в порядке MONTH, YEAR, LIFETIME.
     *
     * Продукты, равные [EMPTY_PURCHASE], в список не попадают.
     *
     * @return Список доступных продуктов
     */
    fun Products.getAvailableProducts(): List<Product> {
        // first is always included, even if it equals EMPTY_PURCHASE; only second and third are
        // filtered. The order stays month, year, lifetime.
        return listOfNotNull(
            first,
            second.takeUnless { it == ProductSelector.EMPTY_PURCHASE },
            third.takeUnless { it == ProductSelector.EMPTY_PURCHASE }
        )
    }
}
