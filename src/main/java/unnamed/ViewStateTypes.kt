package unnamed

// The lost types of `ViewState`'s fields (its host, transition, interpolator and animator); the
// holder only stores them, and no caller shows their members.
interface ViewHost

interface StateTransition

interface StateInterpolator

interface StateAnimator
