package services

import com.zenrolio.foundation.analytics.UsageLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The part of the app a screen shows; a screen's native ad shows in its own section. */
enum class AppSection { NON_SPECIFIED, ABOUT }

/** App services of the legacy screens: the section now shown, for the screens' ads, and their event log. */
class AppServices {
    private val sections = MutableSharedFlow<AppSection>(replay = 1)

    /** The sections selected, the last one replayed to a new collector. */
    val sectionFlow: SharedFlow<AppSection> = sections

    /** The legacy screens' event log. */
    val usageLogger = UsageLogger()

    fun selectSection(section: AppSection) {
        sections.tryEmit(section)
    }

    companion object {
        @JvmStatic
        val instance: AppServices by lazy { AppServices() }
    }
}
