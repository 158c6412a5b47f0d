package unnamed

/** The "no value yet" marker of combineFlows (CombineSuspendLambda), apart from a real null. */
internal object FlowMarkers {
    @JvmField
    val UNINITIALIZED = Any()
}
