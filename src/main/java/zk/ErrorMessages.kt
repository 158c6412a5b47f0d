package zk

/** Camera error messages that are expected and not reported; the first commit names none. */
object ErrorMessages {
    @JvmStatic
    val messages: Set<String> = emptySet()
}
