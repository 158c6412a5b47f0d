package observers

/** Registered under a key in a map of observers; told of each [Update]. */
fun interface Observer {
    fun onUpdate(update: Update)
}
