package g8

import ki.c_2

/**
 * What the app hands the help features: analytics and tracking settings, the promotion carousel
 * and the in-app messages.
 */
class j_2(
    val analytics: ba.j_2,
    val tracking: c_2,
    val carousel: List<String>,
    val messages: gi.d_2,
)
