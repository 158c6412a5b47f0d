package unnamed

/** Written from its caller (ServiceFactory reads its stability; no first-commit file declares it). */
object KeyValueStoreModule {
    const val stability: Int = 0
}
