package unnamed

/** The lost model of `ItemHolder`: created from a text and a number; the holder rewrites its text. */
class ItemModel(@JvmField var text: CharSequence, @JvmField val value: Int)
