package com.zenrolio.foundation.android.userinteraction.survey.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import zenvetec.mobile.magnifier.R

/** Written from its callers (MultiCaseTask 13): the binding of activity_survey; the responses scroll in [scrollContainer]. */
class ActivitySurveyBinding private constructor(private val rootView: LinearLayout, val scrollContainer: ScrollView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivitySurveyBinding =
            ActivitySurveyBinding(view as LinearLayout, view.findViewById(R.id.scroll_container)!!)
    }
}
