package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The gallery's two ad units, as their configs arrive (lost name, written from AdUnitIdUpdater). */
class GalleryAdRegistry {
    @JvmField val primaryAd = MutableStateFlow<AdUnitConfig?>(null)
    @JvmField val secondaryAd = MutableStateFlow<AdUnitConfig?>(null)

    companion object {
        @JvmField val INSTANCE = Companion
    }
}
