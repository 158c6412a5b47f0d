package dao

import kotlinx.coroutines.flow.Flow
import textdetection.DetectedText

/**
 * Lost; written from AppDatabase_Impl (its DAO) and GalleryScreenViewModel (observeAll): the
 * "rotated_images" table's access.
 */
interface RotatedImageDao : AppDao {
    /** Every row, again after each change of the table. */
    fun observeAll(): Flow<List<DetectedText>>
}
