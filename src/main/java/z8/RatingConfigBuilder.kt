package z8

import android.content.Intent

/**
 * Builder of a RatingConfig: store intent, style, feedback address, rating threshold, sessions
 * before asking, e-mail parameters, analytics tag, lowest rating sent to the store and loyal-user
 * titles.
 */
class RatingConfigBuilder(@JvmField var storeIntent: Intent) {
    @JvmField var styleResId: Int = 0
    @JvmField var feedbackEmail: String? = null
    @JvmField var ratingThreshold: Int = 3
    @JvmField var sessionsBeforeShow: Int = 2
    @JvmField var emailParams: List<String> = emptyList()
    @JvmField var analyticsTag: String = "rating"
    @JvmField var minRatingToRedirectToStore: Int = 4
    @JvmField var showLoyalRatingTitles: Boolean = false
}
