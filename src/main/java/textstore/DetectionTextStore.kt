package textstore

/** An image whose text was detected, by its uri. */
data class DetectionKey(val uri: String)

/**
 * The images whose text was detected (lost; written from its callers: the gallery preview page
 * saves an image's key once text is found and removes it when the image is rotated). Kept for the
 * process; the first commit's Room table for it (AppDatabase's "rotated_images", read through
 * textdetection.TextDetectionStore) is not written from here.
 */
class DetectionTextStore {
    val store = Store

    object Store {
        private val uris = java.util.Collections.synchronizedSet(mutableSetOf<String>())

        fun save(key: DetectionKey) {
            uris.add(key.uri)
        }

        fun remove(uri: String) {
            uris.remove(uri)
        }
    }
}
