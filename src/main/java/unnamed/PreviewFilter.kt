package unnamed

/**
 * Colour filter applied to the camera preview.
 */
enum class PreviewFilter {
    NORMAL,
}
