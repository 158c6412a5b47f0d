package z8

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import g8.HelpConfig

/**
 * An application that configures the help features: the feedback form (a) and the rest (c).
 */
interface l0_2 {
    fun a(): FeedbackConfig

    fun c(): HelpConfig
}
