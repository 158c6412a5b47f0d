package config

import zenvetec.mobile.magnifier.R

/** The onboarding pages, in order; each layout id is also the page's view type. */
object OnboardingPages {
    val layouts: List<Int> = listOf(
        R.layout.page_quick_launch,
        R.layout.page_vibration_sound,
        R.layout.page_large_view,
        R.layout.page_optic_view
    )
}
