package player

/** A task posted to the player's main thread; [kind] 3 applies the stored [PlayerController.duration]. */
class PlayerTask(val controller: PlayerController, val kind: Int) : Runnable {
    var appliedDuration: Int = 0
        private set

    override fun run() {
        if (kind == 3) {
            appliedDuration = controller.duration
        }
    }
}
