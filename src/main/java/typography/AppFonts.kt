package typography

/** The app's font weights (the lost enum, written from PriceButton and PromoLabel), by family name. */
enum class AppFonts(val familyName: String) {
    REGULAR("sans-serif"),
    MEDIUM("sans-serif-medium"),
    LIGHT("sans-serif-light"),
}
