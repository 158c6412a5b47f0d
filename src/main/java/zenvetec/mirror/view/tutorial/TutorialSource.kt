package zenvetec.mirror.view.tutorial

/** Where the tutorial was opened from: after the onboarding (first run) or from the drawer's item. */
enum class TutorialSource { ONBOARDING, DRAWER }
