package unnamed

/** An item of a settings list (a [Choice] is one). */
interface Setting
