package unnamed

/** Answers an attribution request through the listener. */
interface AttributionProvider {
    fun requestAttribution(responseListener: ResponseListener)
}
