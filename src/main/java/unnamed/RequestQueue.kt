package unnamed

/** Written from its caller (ServiceFactory creates one; no first-commit file declares it). */
class RequestQueue
