package unnamed

/** Ends a client connection safely ([InstallReferrerConnectionCloser] is one). */
interface ConnectionCloser
