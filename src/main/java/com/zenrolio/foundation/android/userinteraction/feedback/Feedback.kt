package com.zenrolio.foundation.android.userinteraction.feedback

/** The legacy camera screen's feedback form: its theme, whether the user is pro, and the quiz's answers. */
class Feedback(val theme: Int, val isProVersion: Boolean, val quizItems: List<Int>) {
    class Builder {
        private var theme = 0
        private var proVersion = false
        private val quizItems = mutableListOf<Int>()

        fun setTheme(theme: Int) = apply { this.theme = theme }
        fun setProVersion(proVersion: Boolean) = apply { this.proVersion = proVersion }
        fun addQuizItem(textRes: Int) = apply { quizItems += textRes }
        fun build() = Feedback(theme, proVersion, quizItems.toList())
    }
}
