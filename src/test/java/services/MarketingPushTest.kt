package services

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.zenrolio.marketing.service.NotificationPromotionService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PurchaseManager

/** Marketing push (50): a message to the messaging service posts the notification on channel "marketing". */
@RunWith(RobolectricTestRunner::class)
class MarketingPushTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    @Test
    fun aPushMessagePostsTheMarketingNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val service = Robolectric.setupService(NotificationPromotionService::class.java)
        service.onMessageReceived(
            RemoteMessage(mapOf("type" to "default"), RemoteMessage.Notification("New filters", "Try them now", null))
        )
        val work = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        repeat(300) {
            if (notifications.allNotifications.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        val posted = notifications.allNotifications.single()
        assertEquals("marketing", posted.channelId)
        assertEquals("New filters", shadowOf(posted).contentTitle)
    }
}
