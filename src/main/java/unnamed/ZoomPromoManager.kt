package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The max-zoom promo is shown once: RatingSurveyRoutine notes when (time and session) in
 * [storage]'s preferences, the app's default ones.
 */
class ZoomPromoManager {
    val storage = lazy { ZoomPromoStorage() }

    fun hasBeenShown(): Boolean = storage.value.prefs().contains("zoom_promo_last_shown_time")
}

class ZoomPromoStorage {
    fun prefs(): SharedPreferences = BaseApplication.getInstance().let {
        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
