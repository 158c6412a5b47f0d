/*
 * Covers marketing notifications on three paths. A push to the messaging service enqueues work
 * that posts the notification. A worker run directly posts a link notification whose tap opens
 * splash and then main. Two link notifications in a row leave a single one, carrying the newest
 * link. The first test uses WorkManager's test setup so the enqueued work can be released by hand;
 * the others call doWork themselves.
 */
package services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.ListenableWorker
import androidx.work.WorkQuery
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.zenrolio.marketing.service.NotificationPromotionService
import com.zenrolio.marketing.service.worker.NotificationWorker
import config.AppSettings
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.activity.SplashActivity

/**
 * Marketing push (50): a message to the messaging service posts the notification on channel "marketing"; a tap on a
 * link notification reaches the main screen, which opens the link (23, 50).
 */
@RunWith(RobolectricTestRunner::class)
class MarketingPushTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    @Test
    fun aPushMessagePostsTheMarketingNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A synchronous executor runs the work on the calling thread once its constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val service = Robolectric.setupService(NotificationPromotionService::class.java)
        service.onMessageReceived(
            RemoteMessage(mapOf("type" to "default"), RemoteMessage.Notification("New filters", "Try them now", null))
        )
        // single fails unless the message enqueued exactly one job.
        val work = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
        // The job waits on its constraints until the test driver marks them met.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Up to 300 rounds of about 20 ms each. Once the notification is there, return@repeat
        // skips the rest of each remaining round.
        repeat(300) {
            if (notifications.allNotifications.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        val posted = notifications.allNotifications.single()
        assertEquals("marketing", posted.channelId)
        assertEquals("New filters", shadowOf(posted).contentTitle)
    }

    @Test
    fun aTapOnALinkNotificationOpensTheMainScreenAndTheLink() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Onboarding is marked as shown before splash starts. The test then expects splash's next
        // started activity to be the main screen.
        AppSettings.instance.storage.setBoolean("ONBOARDING_SHOWN_KEY", true)
        // The worker is built and run directly, outside WorkManager, with open_link input and the
        // link to open.
        val worker = TestListenableWorkerBuilder<NotificationWorker>(context).setInputData(workDataOf(
            "type" to "open_link", "title" to "New filters", "body" to "Try them now", "click_link" to "https://example.com/filters"
        )).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // The notification's pending intent is unwrapped to its saved intent, which starts splash
        // the way a tap would.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        // Robolectric does not start the next activity itself, so main is built from the intent
        // splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        // Exactly one main screen start event must be logged under the app's tag.
        assertEquals(listOf("Event: MainScreenStart {source=3}"), ShadowLog.getLogsForTag("zenvetec.mobile.magnifier")
            .map { it.msg }.filter { it.startsWith("Event: MainScreenStart") })
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/filters", opened.dataString)
    }

    @Test
    fun aTapOnTheLatestLinkNotificationCarriesItsOwnLink() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        for (link in listOf("https://example.com/filters", "https://example.com/zoom")) {
            runBlocking { TestListenableWorkerBuilder<NotificationWorker>(context).setInputData(workDataOf(
                "type" to "open_link", "title" to "New", "body" to "Try it", "click_link" to link
            )).build().doWork() }
        }
        // single shows that the second link notification replaced the first instead of being
        // posted beside it.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("https://example.com/zoom", shadowOf(posted.contentIntent).savedIntent.getStringExtra("click_link"))
    }
}
