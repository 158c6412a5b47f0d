package unnamed

/** The logger that drops its messages (lost name, written from Logger2.NO_OP). */
class NoOpLogger : Logger2 {
    override fun log(message: String) = Unit
}
