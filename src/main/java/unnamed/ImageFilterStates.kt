/*
 * Immutable holder of image filter states keyed by string, empty by default.
 */
package unnamed

public data class ImageFilterStates(public val states: Map<String, ImageFilterState> = emptyMap())
