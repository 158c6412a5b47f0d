package unnamed

/**
 * Опис можливості покупки: заголовок і короткий опис.
 */
data class PurchaseFeature(
    val title: CharSequence,
    val summary: CharSequence
)
