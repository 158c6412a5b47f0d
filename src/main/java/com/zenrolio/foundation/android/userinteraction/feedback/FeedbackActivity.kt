package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import base.BaseActivity
import z8.HelpConfigProvider
import zenvetec.mobile.magnifier.R

/**
 * The feedback form: the quiz stage (what went wrong), then the message stage; send hands the
 * answer and the message on in an e-mail intent to the app's feedback address.
 */
class FeedbackActivity : BaseActivity(R.layout.activity_feedback) {

    /** The quiz answer picked (a string resource id), 0 while none is. */
    var issue = 0
        private set
    var message = ""
        private set
    private var inputStage = false

    private val button: Button get() = androidx.core.app.ActivityCompat.requireViewById(this, R.id.feedback_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Listeners are handed to each stage as it attaches, also after recreation.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> wire(fragment) }
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.quiz_container, FeedbackFragment.create(QuizStage(R.string.feedback_quiz_title, QUIZ_ITEMS)))
                .commit()
        }
        button.setOnClickListener {
            if (inputStage) {
                send()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.quiz_container, FeedbackFragment.create(MessageStage(R.string.feedback_message_title, 0)))
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    private fun wire(fragment: Fragment) {
        if (fragment !is FeedbackFragment) return
        fragment.onItemClickListener = { issue = it; button.isEnabled = true }
        fragment.onMessageReadyListener = { message = it; button.isEnabled = it.isNotBlank() }
        fragment.onStageChangeListener = { isInput ->
            inputStage = isInput
            button.setText(if (isInput) R.string.localization_send_feedback else R.string.feedback_next)
            button.isEnabled = if (isInput) message.isNotBlank() else issue != 0
        }
    }

    private fun send() {
        val config = (application as? HelpConfigProvider)?.feedbackConfig()
        val text = (if (issue != 0) getString(issue) + "\n\n" else "") + message
        val intent = Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(ei.HelpSettings.feedbackEmail))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback")
            .putExtra(Intent.EXTRA_TEXT, text)
        // Attachments would be shared through the config's file provider.
        config?.let { intent.putExtra(EXTRA_PROVIDER_AUTHORITY, it.fileProviderAuthority) }
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(this, R.string.localization_something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_PROVIDER_AUTHORITY = "feedback_provider_authority"

        /** The app's quiz answers (the legacy MainActivity's createFeedback). */
        @JvmField
        val QUIZ_ITEMS: List<Int> = listOf(
            R.string.feedback_camera_doesnt_work,
            R.string.feedback_poor_preview_quality,
            R.string.mg_feedback_problem_with_focus,
            R.string.mg_feedback_poor_magnification,
            R.string.mg_feedback_photo_doesnt_save,
            R.string.feedback_other,
        )

        /** Opens the feedback form; [config] may be null (the app's FeedbackConfig is used). */
        @JvmStatic
        fun start(activity: Activity, @Suppress("UNUSED_PARAMETER") config: FeedbackConfig?) {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }
}
