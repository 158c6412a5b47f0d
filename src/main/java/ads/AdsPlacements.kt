package ads

/** The legacy camera screen's interstitial placements (written from BaseCameraActivity). */
enum class AdsPlacements(val isPoststitial: Boolean) {
    INTERSTITIAL(false),
    POSTSTITIAL(true),
}
