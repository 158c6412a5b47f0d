package unnamed

// Lost names, written from unnamed/AppUtils.kt's primaryFlow/secondaryFlow: an activity transition is
// one of three presets or a custom one, each with a start and an end spec.

sealed class ActivityTransition

object PrimaryTransition : ActivityTransition()

object SecondaryTransition : ActivityTransition()

object TertiaryTransition : ActivityTransition()

class CustomTransition(val start: TransitionSpec, val end: TransitionSpec) : ActivityTransition()

/** One side of a transition (no member of it is called). */
class TransitionSpec

/** The start and end specs of the three preset transitions. */
object TransitionPresets {
    private val primary = CustomTransition(TransitionSpec(), TransitionSpec())
    private val secondary = CustomTransition(TransitionSpec(), TransitionSpec())
    private val tertiary = CustomTransition(TransitionSpec(), TransitionSpec())

    fun primary(): CustomTransition = primary

    fun secondary(): CustomTransition = secondary

    fun tertiary(): CustomTransition = tertiary
}
