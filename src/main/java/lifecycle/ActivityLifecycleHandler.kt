package lifecycle

import android.app.Activity
import android.os.Bundle
import callbacks.ActivityLifecycleCallbacksAdapter
import com.zenrolio.marketing.provider.NotificationPromotionInitProvider
import com.zenrolio.marketing.service.worker.NotificationWorker
import unnamed.AnalyticsHub

/**
 * The marketing push's activity callbacks (kind 1, registered by [NotificationPromotionInitProvider]):
 * an activity opened from a marketing notification is logged once per launch intent.
 */
class ActivityLifecycleHandler(private val owner: Any, private val kind: Int) : ActivityLifecycleCallbacksAdapter {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (kind != 1) return
        val intent = activity.intent ?: return
        val type = intent.getStringExtra(NotificationWorker.TYPE_KEY) ?: return
        if ((owner as NotificationPromotionInitProvider).cache.add(intent)) {
            AnalyticsHub.instance.log("Marketing notification opened: $type")
        }
    }
}
