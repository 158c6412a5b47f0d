package unnamed

/** Where in the app an ad is shown. */
enum class AdPlacement {
    NON_SPECIFIED,
}
