package player

import android.os.Handler
import android.os.Looper

/** Controls an ad's video player; [duration] is the loaded video's length. */
class PlayerController {
    var duration: Int = 0

    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMain(task: Runnable) {
        mainHandler.post(task)
    }
}
