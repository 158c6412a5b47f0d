/*
 * Shows a swipeable full-screen pager over the images passed in the launching Intent, starting at
 * the given position. Toolbar buttons rotate the current page, open a menu to share or delete it,
 * or go back. The current page is found by asking the pager adapter for the fragment at the
 * pager's current index. A view model checks the starting image and reports deletion and
 * corruption through flows collected in onCreate. Both exits return the rotated items to the
 * caller, and a deletion also returns the deleted image's Uri with RESULT_OK.
 */
package zenvetec.mirror.view.gallery

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import unnamed.DeleteConfirmationDialog
import unnamed.MainMenuPopup
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import zenvetec.mobile.magnifier.R
import zenvetec.mirror.view.gallery.fragment.BaseImageViewerFragment
import zenvetec.mirror.view.gallery.fragment.ImageViewerPageFragment

open class ImageViewerActivity : BaseActivity() {
    private var systemUiHidden = false
    private val viewModel: ViewerActivityViewModel by viewModels()
    /**
     * This is resolved on first use, which must come after setContentView in onCreate, or
     * requireViewById throws.
     */
    private val viewPager by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<ViewPager>(this, R.id.full_image_viewer)
    }
    private val rotateButton by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<ImageButton>(this, R.id.rotate_btn)
    }
    private val menuButton by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<ImageView>(this, R.id.menu_button)
    }
    private val backButton by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<ImageView>(this, R.id.back_button)
    }
    /**
     * Share sends the current page's Uri through an ACTION_SEND chooser and ignores the result,
     * and delete opens the confirmation dialog.
     */
    private val previewMenu by lazy {
        MainMenuPopup(this, menuButton).apply {
            shareCallback = {
                popupWindow.dismiss()
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, getCurrentFragment().image.uri)
                resultLauncher.launch(Intent.createChooser(shareIntent, null))
            }
            deleteCallback = {
                deleteDialog.show()
            }
        }
    }
    private val deleteDialog by lazy {
        DeleteConfirmationDialog(this).apply {
            // Confirming only asks the view model to delete, and the activity closes later, when
            // imageDeletedCommand emits.
            onConfirm = {
                viewModel.deleteSingleImage(getCurrentFragment().image)
            }
        }
    }
    /**
     * This is registered as a field initializer so that registration happens before the activity
     * starts, as the Activity Result API requires, and the callback is empty because the chooser's
     * outcome is not used.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Missing extras throw through !!, while a missing list falls back to empty, which skips the
     * pager setup in onCreate.
     */
    private val images: List<Image> by lazy {
        intent.extras!!.getParcelableArrayList<Image>("INTENT_EXTRA_IMAGES") ?: emptyList()
    }
    /**
     * The value is 0 when the key is absent.
     */
    private val initialPosition by lazy { intent.extras!!.getInt("INTENT_EXTRA_POSITION") }
    /**
     * Each call alternates between low-profile system bars and visible ones. Starting from false,
     * the first tap dims the bars and sets systemUiHidden to true.
     */
    private val systemUiToggle = {
        this.window.decorView.systemUiVisibility = if (!systemUiHidden) {
            View.SYSTEM_UI_FLAG_LOW_PROFILE
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
        systemUiHidden = !systemUiHidden
        Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_gallery_image_viewer)
        // With an empty list, images[initialPosition] would throw, so the pager setup and the
        // validation are both skipped.
        if (!images.isNullOrEmpty()) {
            lifecycleScope.launch {
                viewPager.adapter = ScreenSlidePagerAdapter(supportFragmentManager, images)
                viewPager.currentItem = initialPosition
            }
            // The result comes back through imageCorruptedCommand, collected below.
            viewModel.verifyIsImageValid(images[initialPosition])
        }
        // getOrNull keeps an out-of-range position from throwing, and the button shows only when
        // the starting item is a Single.
        rotateButton.setVisibility(
            if (images.getOrNull(initialPosition) is Image.Single) View.VISIBLE else View.GONE
        )
        rotateButton.setOnClickListener { (getCurrentFragment() as? ImageViewerPageFragment)?.rotate() }
        menuButton.setOnClickListener { previewMenu.popupWindow.showAsDropDown(menuButton) }
        backButton.setOnClickListener { onBackPressed() }

        initViews()
        viewModel.imageDeletedCommand
            .onEach { finishWithDeletion() }
            .launchIn(lifecycleScope)
        viewModel.imageCorruptedCommand
            .onEach { corrupted ->
                // Rotation and sharing are only offered for images that loaded fine
                val available = !corrupted
                // Visibility depends on the starting image, not on the page currently shown.
                rotateButton.setVisibility(
                    if (available && (images[initialPosition] is Image.Single)) View.VISIBLE
                    else View.GONE
                )
                previewMenu.shareItem.apply {
                    visibility = if (available) View.VISIBLE else View.GONE
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * This assumes the adapter has already been set by the coroutine in onCreate, because the cast
     * fails while it is still null.
     */
    private fun getCurrentFragment(): BaseImageViewerFragment {
        val adapter = viewPager.adapter as ScreenSlidePagerAdapter
        return adapter.getRegisteredFragment(viewPager.currentItem)
    }

    /**
     * Only ImageViewerPageFragment pages get the tap handler, so tapping one of them toggles the
     * system UI.
     */
    override fun onFragmentAttached(fragment: Fragment) {
        if (fragment is ImageViewerPageFragment) {
            (fragment as BaseImageViewerFragment).onTapListener = functions.Producer { systemUiToggle() }
        }
    }

    private fun finishWithDeletion() {
        val intent = Intent()
        intent.putExtra(
            "ITEMS_ROTATED_IN_PREVIEW",
            ArrayList(viewModel.changedItems)
        )
        // Intent(intent) copies the rotated-items extra, so the result carries both extras.
        val resultIntent = Intent(intent)
        resultIntent.putExtra(
            "ITEMS_DELETED_IN_PREVIEW",
            getCurrentFragment().image.uri
        )
        setResult(RESULT_OK, resultIntent)
        finish()
        // The current fragment's type decides which analytics event is logged after finish.
        if (getCurrentFragment() is ImageViewerPageFragment) {
            Analytics.logEvent("PreviewImageDotsMenuDeleteClick")
        } else {
            Analytics.logEvent("Preview3dDotsMenuDeleteClick")
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(
            "ITEMS_ROTATED_IN_PREVIEW",
            ArrayList(viewModel.changedItems)
        )
        // Back still reports rotations, but with RESULT_CANCELED because nothing was deleted.
        setResult(RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    companion object
}
