package textdetection

/**
 * Lost; written from GalleryScreenViewModel and AppDatabase_Impl: a row of the "rotated_images"
 * table, the image (by its uri) whose text was detected.
 */
data class DetectedText(val imageUri: String)
