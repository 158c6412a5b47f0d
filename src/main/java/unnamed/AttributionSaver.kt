package unnamed

/** Keeps an attribution answer. */
interface AttributionSaver {
    fun saveAttribution(request: Request)
}
