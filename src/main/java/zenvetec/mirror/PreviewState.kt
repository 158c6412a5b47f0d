package zenvetec.mirror

/** The legacy camera screen's states: the live preview, or a frozen frame. */
enum class PreviewState { NORMAL, FROZEN }
