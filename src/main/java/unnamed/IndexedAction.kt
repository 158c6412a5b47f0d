package unnamed

/** The lost handler of `IndexClickListener`: the callback a click calls with the clicked index. */
class IndexedAction(@JvmField val callback: (Int) -> Unit)
