package zenvetec.mirror

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MediaStoreWriter
import unnamed.PurchaseManager
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity
import zenvetec.mobile.magnifier.R

/** The gallery's preview of a saved image, opened as the gallery opens it, left by its back arrow. */
@RunWith(RobolectricTestRunner::class)
class GalleryPreviewBackTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    @Test
    fun theBackArrowHandsTheRotatedItemsBackToTheGallery() {
        val mediaStore = Robolectric.setupContentProvider(GalleryTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        runBlocking { MediaStoreWriter(app.contentResolver).saveBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)) }
        val uri = mediaStore.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
            .use { it.moveToFirst(); Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0).toString()) }
        // As the gallery's ImportImageFragment starts it.
        val intent = Intent(app, GalleryPreviewActivity::class.java)
            .putExtra("INTENT_EXTRA_POSITION", 0)
            .putParcelableArrayListExtra("INTENT_EXTRA_IMAGES", arrayListOf(uri))
        val preview = Robolectric.buildActivity(GalleryPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        preview.findViewById<View>(R.id.back_button)!!.performClick()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).resultCode)
        // Nothing was rotated here (Robolectric cannot rewrite the EXIF through a descriptor): the list is empty.
        assertEquals(emptyList<Uri>(), shadowOf(preview).resultIntent.getParcelableArrayListExtra<Uri>("ITEMS_ROTATED_IN_PREVIEW"))
    }
}
