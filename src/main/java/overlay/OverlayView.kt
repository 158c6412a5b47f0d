package overlay

/**
 * The layer over the frozen photo, between the image and the border: the highlight of the text
 * areas found on it (the first commit's AreaHighlightView).
 */
internal typealias OverlayView = unnamed.AreaHighlightView
