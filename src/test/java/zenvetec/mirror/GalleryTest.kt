/*
 * Runs the gallery under Robolectric against an in-memory image store registered as the MediaStore
 * provider. Saving, importing, listing and deleting all go through the app's content resolver into
 * one SQLite table. Each test builds MainActivity, saves frames through MediaStoreWriter, opens
 * the gallery from the camera controls, and drives its list, popup menus and confirm dialogs.
 * Robolectric only records the activities the app starts, so tests build GalleryPreviewActivity or
 * ImageViewerActivity from the recorded intent. They then check pager position, returned results,
 * filters, the paywall and text recognition.
 */
package zenvetec.mirror

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import com.zenrolio.mirror.text.preview.TextPreviewActivity
import android.graphics.Paint
import android.graphics.Color
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import filters.FilterType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import unnamed.ProductCatalog
import unnamed.ProductEntitlementListener
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.CameraControllersFragment
import unnamed.ImportImageFragment
import unnamed.MediaStoreWriter
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity
import zenvetec.mirror.view.gallery.Image
import zenvetec.mirror.view.gallery.ImageViewerActivity
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview
import zenvetec.mobile.magnifier.R

/** The gallery from the main screen's button: it lists the saved images, imports one, deletes one. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    /** The device's MediaStore images (the platform's provider, which Robolectric lacks), over SQLite. */
    class DeviceMediaStore : ContentProvider() {
        /**
         * An in-memory database, since create(null) opens no file. Each provider instance starts
         * with an empty table.
         */
        private lateinit var db: SQLiteDatabase
        /**
         * A separate temporary folder per provider, named with nanoTime, so files from different
         * tests do not mix.
         */
        private val dir = File(System.getProperty("java.io.tmpdir"), "media-" + System.nanoTime())

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            // The columns follow the MediaStore image fields the app writes and reads.
            // AUTOINCREMENT gives a fresh table ids 1, 2 and so on.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT, date_added INTEGER, _size INTEGER, width INTEGER, height INTEGER, _data TEXT, description TEXT)")
            dir.mkdirs()
            return true
        }

        /**
         * The row id from an item URI, such as ".../media/7" giving 7. A collection URI ends in a
         * non-number and gives null.
         */
        private fun id(uri: Uri) = uri.lastPathSegment!!.toLongOrNull()

        /**
         * An item URI ignores the caller's selection and matches by id. A collection URI passes
         * selection, args and sort straight to SQLite.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            id(uri)?.let { db.query("images", projection, "_id = ?", arrayOf(it.toString()), null, null, sort) }
                ?: db.query("images", projection, selection, args, null, null, sort)

        /**
         * Returns the collection URI with the new row id appended; SQLite reports -1 if the insert
         * fails.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, values))

        /**
         * Deletes only the single row named by an item URI; selection and args are ignored.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("images", "_id = ?", arrayOf(id(uri).toString()))

        /**
         * Updates change nothing and report 0 rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        override fun getType(uri: Uri) = "image/jpeg"

        /**
         * A missing row raises FileNotFoundException. Otherwise the row's backing file is created
         * on demand and stays empty until written.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            if (count(uri) == 0) throw java.io.FileNotFoundException(uri.toString())
            val file = File(dir, id(uri).toString()).apply { createNewFile() }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }

        /**
         * With the default collection URI, this counts every row in the table.
         */
        fun count(uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI) = query(uri, null, null, null, null).use { it.count }
    }

    private lateinit var mediaStore: DeviceMediaStore
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Registering under MediaStore.AUTHORITY before the activity exists routes every
        // MediaStore call from the app into this provider.
        mediaStore = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        // Granted so the gallery is allowed to list images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /**
     * Unlike a plain idle, this advances the looper clock by one second, so short delayed tasks
     * also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        // Unlike HandlersTest's version, a condition that never holds fails the test here.
        throw AssertionError("timed out")
    }

    private fun click(view: View) {
        view.performClick()
        // Idles after each click so the handlers it posts have run before the next step.
        idle()
    }

    /** A frame saved as the app saves bitmaps (MediaStoreWriter.saveBitmap: mir_ name in the app's pictures folder). */
    private fun saveFrame(image: Bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)) = runBlocking {
        // runBlocking waits for the suspending save, so the row exists before the gallery opens.
        // The default frame is an 8 by 6 bitmap.
        MediaStoreWriter(activity.contentResolver).saveBitmap(image)
    }

    /** The main screen's gallery button. */
    private fun openGallery(): ImportImageFragment {
        val controls = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        // The button lives in the controls fragment's content layout.
        click(controls.viewBinding.content.root.findViewById<View>(R.id.gallery_button)!!)
        // The gallery opens in the activity's fragment_container, not in the nav host.
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ImportImageFragment
    }

    /** The preview of the gallery's one saved image. */
    private fun openPreview(): GalleryPreviewActivity {
        saveFrame()
        val gallery = openGallery()
        // The list fills asynchronously, so wait for the one saved image to be listed.
        await { gallery.shown() == 1 }
        click(gallery.binding.rvGallery.getChildAt(0))
        // The tap only records an activity start for a result. The preview is built from that
        // intent and idled.
        return Robolectric.buildActivity(GalleryPreviewActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get().also { idle() }
    }

    /** The preview's first premium filter (Monochrome), with the filters open. */
    private fun GalleryPreviewActivity.premiumFilter(): View {
        click(filtersButton)
        val filters = filterSelector.findViewById<RecyclerView>(R.id.filtersView)!!
        // Assumes the filter list's adapter positions match the order of FilterType.values(). The
        // view holder exists only if that position is laid out, otherwise the non-null assertion
        // fails.
        return filters.findViewHolderForAdapterPosition(FilterType.values().indexOfFirst { it.isPremium })!!.itemView
    }

    /**
     * Window coordinates of the view: one at (10, 20) that is 100 by 40 gives Rect(10, 20, 110,
     * 60).
     */
    private fun View.bounds() = IntArray(2).let { getLocationInWindow(it); Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /** The listed images (the native ad's cell aside). */
    private fun ImportImageFragment.shown() = binding.rvGallery.adapter!!.itemCount - viewModel.items.value.count { it is unnamed.AdItem }

    @Test
    fun theGalleryButtonOpensTheGalleryListingTheSavedImage() {
        saveFrame()

        val gallery = openGallery()

        // Passing means the one saved frame shows up in the list.
        await { gallery.shown() == 1 }
    }

    @Test
    fun importAddsThePickedImageToTheGallery() {
        val gallery = openGallery()
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg")
        // A real JPEG in the cache folder serves as the picked file.
        picked.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        click(gallery.importButton!!)
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker's result is delivered by hand with a file URI, as a picker would return it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        await { gallery.shown() == 1 }
        // The import writes a new row into the image store.
        assertEquals(1, mediaStore.count())
    }

    @Test
    fun deleteRemovesTheSelectedImage() {
        saveFrame()
        val gallery = openGallery()
        await { gallery.shown() == 1 }

        // The toolbar's right button opens a popup menu with the delete entry.
        assertEquals(View.VISIBLE, gallery.binding.toolbar.ivRight.visibility)
        click(gallery.binding.toolbar.ivRight)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        click(menu.contentView.findViewById<View>(R.id.delete_item)!!)
        // After choosing delete, the image is selected by tapping it. In this flow, the bottom
        // panel's bShare button carries the deletion to the confirm dialog.
        click(gallery.binding.rvGallery.getChildAt(0))
        click(gallery.binding.bottomPanel.bShare)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { gallery.shown() == 0 }
        // The row is gone from the store, not just from the list.
        assertEquals(0, mediaStore.count())
    }

    @Test
    fun aTapOpensThePreviewPagerAtTheTappedImage() {
        saveFrame()
        saveFrame()
        val gallery = openGallery()
        await { gallery.shown() == 2 }

        // Tapping the second cell should open the pager on that image.
        click(gallery.binding.rvGallery.getChildAt(1))

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(GalleryPreviewActivity::class.java.name, started.component!!.className)
        val preview = Robolectric.buildActivity(GalleryPreviewActivity::class.java, started).setup().get()
        assertEquals(2, preview.pager.adapter!!.count)
        // The pager holds both images and starts at index 1.
        assertEquals(1, preview.pager.currentItem)
    }

    @Test
    fun aTapRightAfterThePreviewReturnsOpensTheTappedImage() {
        saveFrame()
        saveFrame()
        val gallery = openGallery()
        await { gallery.shown() == 2 }
        click(gallery.binding.rvGallery.getChildAt(1))
        // Returning from the preview with a cancel must not leave the gallery stuck. The next tap
        // still starts a preview.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())

        click(gallery.binding.rvGallery.getChildAt(1))

        // The new start carries the tapped position, 1, in INTENT_EXTRA_POSITION.
        assertEquals(1, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("INTENT_EXTRA_POSITION", -1))
    }

    @Test
    fun thePreviewsBackArrowHandsItsResultToTheGallery() {
        val preview = openPreview()

        click(preview.findViewById<View>(R.id.back_button)!!)

        // Back from the preview hands back RESULT_CANCELED together with an intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).resultCode)
        // Nothing was rotated (Robolectric cannot rewrite the EXIF through a descriptor): the list is empty.
        assertEquals(emptyList<Uri>(), shadowOf(preview).resultIntent.getParcelableArrayListExtra<Uri>("ITEMS_ROTATED_IN_PREVIEW"))
    }

    @Test
    fun thePreviewsTopBarControlsStandApartAndItsMenuClosesAfterShare() {
        val preview = openPreview()
        click(preview.filtersButton)
        // Applying the filter at list position 1 makes the save button appear, so it is part of
        // the layout check.
        click(preview.filterSelector.findViewById<RecyclerView>(R.id.filtersView)!!.getChildAt(1))
        await { preview.saveButton.visibility == View.VISIBLE }

        val controls = listOf(preview.findViewById<View>(R.id.back_button)!!, preview.textButton, preview.filtersButton,
            preview.saveButton, preview.findViewById<View>(R.id.menu_button)!!, preview.filterSelector).map { it.bounds() }
        // Compares each pair of control rectangles once; the message shows both rectangles of any
        // overlapping pair.
        controls.forEachIndexed { i, a -> controls.drop(i + 1).forEach { b -> assertFalse("$a $b", Rect.intersects(a, b)) } }

        click(preview.findViewById<View>(R.id.menu_button)!!)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        click(menu.contentView.findViewById<View>(R.id.share_item)!!)
        // Choosing share closes the popup menu.
        assertFalse(menu.isShowing)
    }

    @Test
    fun thePreviewsAdsContainerHoldsTheBanner() {
        val container = openPreview().findViewById<ViewGroup>(R.id.ads_container)!!

        assertEquals(View.VISIBLE, container.visibility)
        // Exactly one child, the banner, sits in the visible container.
        assertEquals(1, container.childCount)
    }

    @Test
    fun aPremiumFilterInThePreviewOpensThePaywall() {
        val preview = openPreview()

        click(preview.premiumFilter())

        // Drains every recorded start until nextStartedActivity returns null, so the paywall is
        // found among them in any order.
        val started = generateSequence { shadowOf(preview).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(SubscriptionActivity::class.java.name in started)
    }

    @Test
    fun aPaidUsersPremiumFilterAppliesInThePreview() {
        // Only here, in a test, is the user made paid: the app's record of owned products gets a Pro product.
        ProductEntitlementListener().onProductPurchased(ProductCatalog.premiumProducts[0])
        // Checks that the paid state set by the line above changes the outcome of the same tap.
        val preview = openPreview()

        click(preview.premiumFilter())

        // The filter applies instead of opening the paywall, as the save button appearing shows.
        await { preview.saveButton.visibility == View.VISIBLE }
    }

    @Test
    fun thePreviewPageOffersRotateAndDeletesTheShownImageFromItsMenu() {
        saveFrame()
        saveFrame()
        val gallery = openGallery()
        await { gallery.shown() == 2 }
        click(gallery.binding.rvGallery.getChildAt(1))
        val preview = Robolectric.buildActivity(GalleryPreviewActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        idle()
        // Captures the page's URI before the delete, because the page is gone afterwards.
        val shown = preview.currentPage()!!.image.uri

        // The rotate button is offered on the preview page.
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.rotate_btn)!!.visibility)

        click(preview.findViewById<View>(R.id.menu_button)!!)
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.delete_item)!!)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { preview.isFinishing }
        // The preview finishes and returns the deleted URI in ITEMS_DELETED_IN_PREVIEW; one of the
        // two rows remains.
        assertEquals(shown, shadowOf(preview).resultIntent.getParcelableExtra<Uri>("ITEMS_DELETED_IN_PREVIEW"))
        assertEquals(1, mediaStore.count())
    }

    @Test
    fun aFilterChosenInThePreviewIsSavedAsAFilteredCopy() {
        saveFrame()
        val gallery = openGallery()
        await { gallery.shown() == 1 }
        click(gallery.binding.rvGallery.getChildAt(0))
        val preview = Robolectric.buildActivity(GalleryPreviewActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        idle()

        click(preview.filtersButton)
        val filters = preview.filterSelector.findViewById<RecyclerView>(R.id.filtersView)!!
        filters.measure(0, 0)
        // A RecyclerView creates its item views only once it has been measured and laid out.
        // Without this, getChildAt(1) would be null.
        filters.layout(0, 0, 1000, 200)
        click(filters.getChildAt(1))
        await { preview.saveButton.visibility == View.VISIBLE }
        click(preview.saveButton)

        // The filtered copy is a new row next to the original, so the store holds 2.
        await { mediaStore.count() == 2 }
        val names = mediaStore.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_display_name"), null, null, null)
            .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
        // Both the original and the filtered copy carry the mir_ name prefix.
        assertEquals(listOf(true, true), names.map { it.startsWith("mir_") })
    }

    @Test
    fun theViewerOpensAtTheImagesExtraAndDeletesTheShownImage() {
        saveFrame()
        saveFrame()
        // The fresh table gives the two saved frames ids 1 and 2, so these URIs name them.
        val uris = (1L..2L).map { ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it) }
        val images = ArrayList<Image>(uris.map { Image.Single(it, fileName = it.lastPathSegment!!) })
        val intent = Intent(activity, ImageViewerActivity::class.java)
            .putParcelableArrayListExtra("INTENT_EXTRA_IMAGES", images).putExtra("INTENT_EXTRA_POSITION", 1)

        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        idle()
        val pager = viewer.findViewById<ViewPager>(R.id.full_image_viewer)!!
        assertEquals(2, pager.adapter!!.count)
        // The viewer opens at the position from the extra, 1, with both images in its pager.
        assertEquals(1, pager.currentItem)

        click(viewer.findViewById<View>(R.id.menu_button)!!)
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.delete_item)!!)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { viewer.isFinishing }

        assertEquals(uris[1], shadowOf(viewer).resultIntent.getParcelableExtra<Uri>("ITEMS_DELETED_IN_PREVIEW"))
        // The viewer returns the shown image's URI as deleted and removes its row, leaving 1.
        assertEquals(1, mediaStore.count())
    }

    /** Real pixels (native graphics), for the text recognizer's stand-in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePreviewPagesTextOpensTheTextPreview() {
        // A white 240 by 320 page with a black bar from (30, 40) to (210, 80) gives the recognizer
        // a region to find.
        val page = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888)
        Canvas(page).apply { drawColor(Color.WHITE); drawRect(30f, 40f, 210f, 80f, Paint().apply { color = Color.BLACK }) }
        saveFrame(page)
        val gallery = openGallery()
        await { gallery.shown() == 1 }
        click(gallery.binding.rvGallery.getChildAt(0))
        val preview = Robolectric.buildActivity(GalleryPreviewActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        idle()

        click(preview.textButton)
        val areas = preview.currentPage()!!.requireView().findViewById<PhotoPreview>(R.id.photo_preview)!!
        await { areas.getDetectedAreas().isNotEmpty() }
        // Fires the preview's area-click callback for the first detected area, as a tap on it
        // would.
        areas.getOnDetectedAreaClick()!!.invoke(areas.getDetectedAreas()[0])
        var started: Intent? = null
        await {
            // Each round drains the recorded starts and keeps the first TextPreviewActivity
            // intent, if there is one.
            started = generateSequence { shadowOf(preview).nextStartedActivity }
                .firstOrNull { it.component?.className == TextPreviewActivity::class.java.name }
            started != null
        }
        // The text preview receives exactly one item in ALL_ITEMS_EXT.
        assertEquals(1, started!!.getStringArrayListExtra("ALL_ITEMS_EXT")!!.size)
    }
}
