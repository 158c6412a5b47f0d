package unnamed

import com.zenrolio.foundation.android.userinteraction.survey.SurveyConfig

/** Written from its caller (ProxyFunction0 9, over SurveyActivity's config): holds the survey's config. */
class SurveyContent(val config: SurveyConfig?)
