package unnamed

/**
 * The usage survey's stored state, and how many sessions must pass before each showing.
 */
class SurveyManager(private val preferences: SurveyPreferences = SurveyPreferences()) {

    fun prefs(): SurveyPreferences = preferences

    companion object {
        /** Sessions to wait before the first, second, third and fourth showing. */
        val showIntervals: List<Int> = listOf(3, 5, 10, 20)
    }
}
