/*
 * Describes one cross-promotion banner: its product, app ids, content and priority.
 */
package unnamed

public data class CrossPromoBannerInfo(
    val product: String,
    val appId: String,
    val paidAppId: String?,
    val content: CrossPromoBannerContent,
    val priority: Int
)
