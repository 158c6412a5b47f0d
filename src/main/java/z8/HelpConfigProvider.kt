package z8

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import g8.HelpConfig

/**
 * An application that configures the help features: the feedback form and the rest.
 */
interface HelpConfigProvider {
    fun feedbackConfig(): FeedbackConfig

    fun helpConfig(): HelpConfig
}
