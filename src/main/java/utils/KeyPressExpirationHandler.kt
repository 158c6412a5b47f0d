package utils

import android.os.Handler

/** Remembers a long volume-key press until no key event came for a while ([resetRunnable]). */
class KeyPressExpirationHandler(val handler: Handler) {
    var isLongPressed = false
    val resetRunnable = Runnable { isLongPressed = false }
}
