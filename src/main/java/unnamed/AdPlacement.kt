package unnamed

/** Where in the app an ad is shown. */
enum class AdPlacement {
    /** The full-screen ad when a frozen frame is let go. */
    INTERSTITIAL,
    NON_SPECIFIED,
    /** The native ad among the gallery's images. */
    GALLERY,
    /** The native ad of the about screen. */
    ABOUT,
    /** The native ad of the settings screen. */
    SETTINGS,
    /** The native ad among the text preview's rows (PreviewItemAdapter). */
    TEXT,
}
