/*
 * Packs several unrelated two-argument callbacks into one function type, with kind choosing the
 * branch. The branches handle a camera tap, a crash-service call, naming and recording a saved
 * image, mapping rewarded-ad events, sharing text from the preview screen, and a VAST ad call.
 * Arguments arrive untyped and are cast per branch, so callers must pass the types that branch
 * expects or a ClassCastException follows. Branches that only act return Unit, and delegating
 * branches return whatever the delegate returns.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import zenvetec.mirror.entity.Image
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.internal.ads.fullscreen.rewarded.RewardedAdapterWrapperEvent
import io.cloudx.sdk.internal.ads.fullscreen.rewarded.RewardedManager
import io.cloudx.sdk.internal.renderer.vast.VastFullscreenAd
import io.cloudx.sdk.internal.tracker.crash.CrashReportingService
import java.io.File
import zenvetec.mirror.view.text.preview.ShareItemMenuOption
import com.zenrolio.mirror.text.preview.TextPreviewActivity

class MultiActionFunction(
    private val target: Any,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Ignores the request and always selects the image-saving branch (kind 2) for the given
     * listener.
     */
    constructor(request: SaveImageRequest, target: ImageSaveListener) : this(target, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as CameraControllersFragment
                val x = p1 as Float
                val y = p2 as Float
                val viewModel = fragment.getCameraViewModel()
                val point = PointF(x, y)
                // While the camera view is frozen, a tap resumes it instead of being sent as a
                // point. trySend does not suspend, and its result is not checked.
                if (viewModel.isFrozen()) {
                    viewModel.onAction(ResumeAction)
                } else {
                    viewModel.tapPoints.trySend(point)
                }
                Unit
            }

            1 -> {
                // Passes the thread and throwable to the service's a method and returns its
                // result.
                CrashReportingService.a(target as CrashReportingService, p1 as Thread, p2 as Throwable)
            }

            2 -> {
                val listener = target as ImageSaveListener
                // A null URI means nothing is renamed or recorded. A null name is treated as
                // empty.
                var fileName = p1 as String?
                val uri = p2 as Uri?
                if (uri != null) {
                    if (fileName == null) {
                        fileName = ""
                    }
                    // Keep only the part of the path after the last separator
                    if (fileName.length != 0) {
                        val separator = File.separator
                        val separatorIndex = fileName.lastIndexOf(separator)
                        if (separatorIndex != -1) {
                            // Example: with separator "/", the name "/Pictures/Mirror/img.jpg" has
                            // its last separator at 16, so the substring from 17 leaves "img.jpg".
                            fileName = fileName.substring(separator.length + separatorIndex, fileName.length)
                        }
                    }
                    // The display-name column is rewritten only for a non-empty name. An empty
                    // name leaves the row untouched.
                    if (fileName.length > 0) {
                        val store = MediaStoreWriter(BaseApplication.getInstance().contentResolver)
                        val values = ContentValues()
                        values.put("_display_name", fileName)
                        store.updateRow(uri, values)
                    }
                    // The image is added to the host's saved list even when its name ended up
                    // empty.
                    val single = Image.Single(uri, fileName = fileName)
                    (listener.owner as ImageGalleryHost).savedImages.add(single)
                }
                Unit
            }

            3 -> {
                (target as RewardedManager).mapAdapterEvent(p1 as RewardedAdapterWrapperEvent, p2 as CloudXAd)
            }

            4 -> {
                val activity = target as TextPreviewActivity
                p1 as String
                val bundle = p2 as Bundle
                val viewModel = activity.viewModel
                // The share choice is read from the bundle under KEY_MENU_OPTION. Without it,
                // error() throws IllegalStateException.
                val parcelable = BundleCompat.getParcelable(
                    bundle,
                    "KEY_MENU_OPTION",
                    ShareItemMenuOption::class.java
                ) as Parcelable?
                if (parcelable != null) {
                    when (parcelable as ShareItemMenuOption) {
                        ShareItemMenuOption.SelectedItem -> {
                            // Each choice logs its analytics event before opening the share
                            // chooser with plain text.
                            Analytics.logEvent("TextModeShareSelectedTextChoose")
                            val text = viewModel.selectedItem.text
                            val builder = ShareCompat.IntentBuilder(activity)
                            builder.intent.putExtra("android.intent.extra.TEXT", text as CharSequence)
                            builder.intent.type = "text/plain"
                            ContextCompat.startActivity(activity, builder.createChooserIntent(), null)
                        }

                        ShareItemMenuOption.AllItems -> {
                            Analytics.logEvent("TextModeShareAllTextChoose")
                            // All selected items are joined with the platform line separator.
                            val allText = viewModel.selectedItems.joinToString(System.lineSeparator())
                            val builder = ShareCompat.IntentBuilder(activity)
                            builder.intent.putExtra("android.intent.extra.TEXT", allText as CharSequence)
                            builder.intent.type = "text/plain"
                            ContextCompat.startActivity(activity, builder.createChooserIntent(), null)
                        }
                    }
                    Unit
                } else {
                    error("Bundle does not contain a parcelable value with the key: KEY_MENU_OPTION.")
                    null
                }
            }

            else -> {
                // Hands the context, string and nullable flag to VastFullscreenAd.g and returns
                // its result.
                VastFullscreenAd.g(target as Context, p1 as String, p2 as Boolean?)
            }
        }
    }
}
