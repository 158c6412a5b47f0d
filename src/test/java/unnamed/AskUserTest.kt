/*
 * Drives the screens that ask the user something, each as a real activity under Robolectric.
 * workingStartThenLaunch grants the camera permission, adds a back camera, and runs a first
 * MainActivity until RATING_SHOWN is stored, then tears it down. It then rewrites the session
 * number and first-launch time, so the next MainActivity counts as launch n made daysAgo days
 * after the first. The gate and survey tests wait for the next started intent and open that screen
 * from it. The rating, feedback and congratulations screens are also built straight from intents,
 * and each test checks what the screen stores, starts or returns. The file-level suppression
 * covers the deprecated android.hardware.Camera API.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.Manifest
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsActivity
import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsConfig
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreenNew
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity
import com.zenrolio.foundation.android.userinteraction.survey.SurveyResult
import config.AppSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import zenvetec.mirror.MagnifierApplication
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The screens that ask the user: rating (38), feedback (37), usage survey (39), congratulations (42). */
@RunWith(RobolectricTestRunner::class)
class AskUserTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A getter, so it is read on each access and gives the current test's application.
     */
    private val app get() = BaseApplication.getInstance() as MagnifierApplication
    private val store = DefaultKeyValueStore()

    /** Waits until [done] holds; the camera starts off the main thread. */
    private fun await(done: () -> Boolean) {
        // Polls for at most 300 rounds, each 10 ms of looper time and 10 ms of real sleep. If done
        // never holds, it returns silently and the assert that follows fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The first launch starts the camera once (RATING_SHOWN); then this run is launch [n], the first [daysAgo] days ago. */
    private fun workingStartThenLaunch(n: Int, daysAgo: Int) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until the first run has stored RATING_SHOWN, which the helper's description takes
        // as the sign that the camera started once.
        await { AppSettings.instance.storage.getBoolean("RATING_SHOWN", false) }
        first.pause().stop().destroy()
        // Stored as n - 1 so the next session counts as launch n; for n = 5 this stores 4.
        store.setInt("analytics_session_number", n - 1)
        // A new AnalyticsSession over the store replaces the application's, so the session number
        // just written is the one read; its clock lambda always returns 0.
        app.analyticsSession = AnalyticsSession(store) { 0L }
        // daysAgo days in milliseconds: for 3 this is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms
        // before now; the trailing 1000L makes the product a Long.
        store.setLong("application.firstLaunchTime", System.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000L)
    }

    @Test
    fun theGateOpensTheRatingScreenAndFiveStarsGoToTheStoreAndStopTheGate() {
        // Launch 5, first launched 3 days before, is the case in which this test expects the
        // rating gate to open.
        workingStartThenLaunch(5, 3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var started: Intent? = null
        // The also keeps the intent while testing it, because nextStartedActivity removes it from
        // the queue.
        await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(RatingScreenNew::class.java.name, started!!.component!!.className)

        val rating = Robolectric.buildActivity(RatingScreenNew::class.java, started).setup().get()
        idle()
        rating.findViewById<android.view.View>(R.id.star5)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The description shows clear of the button on this 320x470 screen.
        val description = rating.findViewById<android.widget.TextView>(R.id.rating_description)!!
        assertEquals(rating.getString(R.string.rating_description_default), description.text.toString())
        // The description's bottom edge is at or above the button's top, so the two do not
        // overlap.
        assertTrue(description.bottom <= rating.findViewById<android.view.View>(R.id.button)!!.top)
        rating.findViewById<android.view.View>(R.id.button)!!.performClick()
        val store = shadowOf(rating).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.data.toString())
        // this.store is the key-value store field; the local val store just above holds the
        // started intent.
        assertEquals(5, this.store.getInt("RATING_VALUE", 0))
        assertTrue(this.store.getBoolean("RATING_SCREEN_DISPLAYED", false))
        // A new controller built from the app's rating config no longer asks for the screen once
        // five stars were given.
        assertFalse(RatingController(app.createRatingConfig()).evaluate().shouldShow)
    }

    @Test
    fun fourStarsOfferTheStoreThatTheButtonOpens() {
        // Built straight from an intent carrying the config under KEY_CONFIG, so no gate has to
        // run.
        val rating = Robolectric.buildActivity(
            RatingScreenNew::class.java,
            Intent(app, RatingScreenNew::class.java).putExtra("KEY_CONFIG", app.createRatingConfig()),
        ).setup().get()
        rating.findViewById<android.view.View>(R.id.star4)!!.performClick()
        val button = rating.findViewById<android.widget.Button>(R.id.button)!!
        assertEquals(rating.getString(R.string.rating_rate_on_google_play), button.text.toString())
        button.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(rating).nextStartedActivity.action)
    }

    @Test
    fun oneStarOpensFeedbackWhoseQuizThenMessageSendsTheMail() {
        val config = app.createRatingConfig()
        val rating = Robolectric.buildActivity(
            RatingScreenNew::class.java,
            Intent(app, RatingScreenNew::class.java).putExtra("KEY_CONFIG", config),
        ).setup().get()
        rating.findViewById<android.view.View>(R.id.star1)!!.performClick()
        // With one star, the button starts feedback instead of the store link.
        rating.findViewById<android.view.View>(R.id.button)!!.performClick()
        val feedbackIntent = shadowOf(rating).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedbackIntent.component!!.className)

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, feedbackIntent).setup().get()
        idle()
        val issues = feedback.findViewById<RecyclerView>(R.id.issues)!!
        // measure(0, 0) passes unspecified specs; the manual layout at 1000 by 2000 binds rows, so
        // position 1 has a view holder.
        issues.measure(0, 0)
        issues.layout(0, 0, 1000, 2000)
        issues.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val button = feedback.findViewById<android.widget.Button>(R.id.feedback_button)!!
        // The first press moves from the issue list to the message step; the second, made after
        // the message is typed, sends the mail.
        button.performClick()
        idle()
        feedback.findViewById<EditText>(R.id.user_feedback)!!.setText("The preview is blurry")
        assertEquals("Send feedback", button.text.toString())
        button.performClick()

        val mail = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The mail body is the chosen issue's label, a blank line, then the typed message.
        assertEquals("Poor preview quality\n\nThe preview is blurry", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun theRoutineOpensTheUsageSurveyAndAnAnswerIsStored() {
        // Launch 4, with the first launch made today.
        workingStartThenLaunch(4, 0)
        // The max-zoom promo was shown already; the survey first counted from launch 1.
        store.setLong("zoom_promo_last_shown_time", 1L)
        SurveyPreferences().surveyShownSessionNumber = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var started: Intent? = null
        await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(SurveyActivity::class.java.name, started!!.component!!.className)

        val survey = Robolectric.buildActivity(SurveyActivity::class.java, started).setup().get()
        val options = survey.findViewById<LinearLayout>(R.id.survey_options)!!
        // Ten options; the one at index 6 is stored with the id insects.
        assertEquals(10, options.childCount)
        (options.getChildAt(6) as CheckBox).performClick()
        survey.findViewById<android.view.View>(R.id.survey_submit)!!.performClick()
        // A new SurveyStorage over a freshly made usage survey reads back the completed answer the
        // screen stored.
        assertEquals(SurveyResult.Completed(1, setOf("insects")), SurveyStorage(UsageSurveyFactory.createUsageSurvey()).result)
        assertEquals(1, SurveyPreferences().shownSessionNumber)
        assertTrue(survey.isFinishing)
    }

    @Test
    fun congratulationsListsItsFeaturesAndReturnsOk() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val config = CongratulationsConfig(
            R.string.welcome_to_magnifier_pro, R.string.congratulations_subscription_desc, R.string.congratulations_button,
            R.style.Theme_Magnifier_Congratulations, listOf("No ads", "Unlimited zoom"), true, true, false, false, false,
        )
        CongratulationsActivity.start(host, config)
        // start launches for a result, so the intent comes from the for-result queue rather than
        // the plain one.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(CongratulationsActivity::class.java, started).setup().get()
        val features = screen.findViewById<RecyclerView>(R.id.features)!!
        features.measure(0, 0)
        features.layout(0, 0, 1000, 1000)
        // The two feature strings in the config give two rows, in list order.
        assertEquals(2, features.adapter!!.itemCount)
        val row = features.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Unlimited zoom", row.findViewById<android.widget.TextView>(R.id.feature_text)!!.text.toString())

        screen.findViewById<android.view.View>(R.id.button)!!.performClick()
        assertTrue(screen.isFinishing)
        // The button finishes the screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
