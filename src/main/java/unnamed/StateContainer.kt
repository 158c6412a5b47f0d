package unnamed

/** Written from its caller (ServiceFactory creates one; no first-commit file declares it). */
class StateContainer {
    /** The held state (ProxyFunction0 12 reads it; nothing sets it yet). */
    var state: Any? = null
}
