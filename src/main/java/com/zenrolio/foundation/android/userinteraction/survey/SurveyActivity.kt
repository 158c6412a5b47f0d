package com.zenrolio.foundation.android.userinteraction.survey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import base.BaseActivity
import com.zenrolio.foundation.android.userinteraction.survey.databinding.ActivitySurveyBinding
import unnamed.MultiCaseTask
import unnamed.SurveyButtonStyler
import unnamed.SurveyStorage
import zenvetec.mobile.magnifier.R

/**
 * The survey screen: the question's title and one check box per response (SurveyButtonStyler);
 * submit stores the chosen response keys through SurveyStorage and closes. Each opening counts as
 * one showing (SurveyStorage's shown count, which SurveyPreferences reports); closing without
 * submitting leaves the survey postponed.
 */
class SurveyActivity : BaseActivity(R.layout.activity_survey) {

    /** The shadow under the title, shown while the responses are scrolled (MultiCaseTask 13). */
    val toolbarShadow by lazy { ToolbarShadow(ActivityCompat.requireViewById(this, R.id.toolbar_shadow)) }

    private val config: SurveyConfig? by lazy { configs[intent.getStringExtra(EXTRA_SURVEY_KEY)] }

    /** The survey's config, which ProxyFunction0 9 calls (what it returns is guessed). */
    fun surveyConfig(): SurveyConfig? = config

    override fun onCreate(savedInstanceState: Bundle?) {
        val config = config
        config?.let { setTheme(it.styleResId) }
        super.onCreate(savedInstanceState)
        // The config lives with the process; a screen restored without it closes.
        if (config == null) {
            finish()
            return
        }
        val storage = SurveyStorage(config)
        if (savedInstanceState == null) storage.markShown()

        val question = config.question as Question.MultiResponse
        ActivityCompat.requireViewById<TextView>(this, R.id.survey_title).text = question.title.resolve(this)
        val submit = ActivityCompat.requireViewById<Button>(this, R.id.survey_submit)
        config.submitText?.let { submit.text = it.resolve(this) }
        submit.isEnabled = false

        val styler = SurveyButtonStyler(this)
        styler.listener = { selected -> submit.isEnabled = selected.isNotEmpty() }
        val options = ActivityCompat.requireViewById<LinearLayout>(this, R.id.survey_options)
        for (response in question.responses) {
            val box = CheckBox(this)
            box.text = response.text.resolve(this)
            styler.styleButton(box, response)
            options.addView(box)
        }

        submit.setOnClickListener {
            storage.complete(styler.items.map { (it as Response).key }.toSet())
            setResult(RESULT_OK)
            finish()
        }
        ActivityCompat.requireViewById<Button>(this, R.id.survey_close).setOnClickListener { finish() }
        val binding = ActivitySurveyBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.scrollContainer.setOnScrollChangeListener { _, _, _, _, _ -> MultiCaseTask(13, binding, this).invoke() }
    }

    companion object {
        const val EXTRA_SURVEY_KEY = "survey_key"

        /** The configs of the surveys started in this process, by key. */
        private val configs = HashMap<String, SurveyConfig>()

        /** Opens the survey that [config] describes. */
        @JvmStatic
        fun start(activity: Activity, config: SurveyConfig) {
            configs[config.key] = config
            activity.startActivity(Intent(activity, SurveyActivity::class.java).putExtra(EXTRA_SURVEY_KEY, config.key))
        }
    }
}
