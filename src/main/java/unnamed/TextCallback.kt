package unnamed

/** Written from its caller (MultiCaseTask 11): takes a text. */
fun interface TextCallback {
    fun onText(text: String)
}
