package unnamed

import com.zenrolio.foundation.android.userinteraction.survey.SurveyConfig

/** The usage survey prompt, asking what [config] holds. */
class ShowSurveyEvent(val config: SurveyConfig) : MainScreenEvent
