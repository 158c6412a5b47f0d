package services

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The part of the app a screen shows; a screen's native ad shows in its own section. */
enum class AppSection { NON_SPECIFIED, ABOUT }

/** App services of the legacy screens: the section now shown, for the screens' ads. */
class AppServices {
    private val sections = MutableSharedFlow<AppSection>(replay = 1)

    /** The sections selected, the last one replayed to a new collector. */
    val sectionFlow: SharedFlow<AppSection> = sections

    fun selectSection(section: AppSection) {
        sections.tryEmit(section)
    }

    companion object {
        @JvmStatic
        val instance: AppServices by lazy { AppServices() }
    }
}
