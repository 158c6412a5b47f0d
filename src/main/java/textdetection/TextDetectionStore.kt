package textdetection

import androidx.room.Room
import com.zenrolio.mirror.data.db.AppDatabase
import dao.RotatedImageDao
import unnamed.BaseApplication

/**
 * Lost; written from GalleryScreenViewModel: the Room store of the images whose text was detected
 * (AppDatabase's "rotated_images" table), through its DAO.
 */
class TextDetectionStore {
    val dao: RotatedImageDao get() = database.getDao() as RotatedImageDao

    companion object {
        /** One database for the process; its file name is lost ("app_database" is written). */
        val database: AppDatabase by lazy {
            Room.databaseBuilder(BaseApplication.getInstance(), AppDatabase::class.java, "app_database").build()
        }
    }
}
