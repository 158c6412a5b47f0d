package unnamed

object Failures {
    @JvmStatic
    fun throwIllegalArgumentMessage(message: String): Nothing = throw IllegalArgumentException(message)
}
