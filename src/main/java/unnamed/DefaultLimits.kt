package unnamed

/** Written from its caller (ServiceFactory returns this shared instance; no first-commit file declares it). */
object DefaultLimits
