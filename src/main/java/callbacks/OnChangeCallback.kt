package callbacks

/** Called when the watched content changed (ImagesContentChangeNotifier). */
typealias OnChangeCallback = () -> Unit
