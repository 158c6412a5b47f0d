package unnamed

object Clock {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
