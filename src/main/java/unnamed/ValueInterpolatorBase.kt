package unnamed

/** The lost super-interface of `ValueInterpolator`; no caller shows its members. */
interface ValueInterpolatorBase
