package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import com.zenrolio.foundation.applicationmanagement.market.Product
import imaging.ImageProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import zenvetec.mobile.magnifier.R

/** Analytics events with parameters, sent to the app's analytics hub. */
object AnalyticsEvents {
    @JvmStatic
    fun logEvent(name: String, vararg params: ResultEntry) {
        AnalyticsHub.logEvent(AnalyticsEvent2(name, params.toList()))
    }

    @JvmStatic
    fun logEvent(name: String, params: () -> List<ResultEntry>) {
        AnalyticsHub.logEvent(AnalyticsEvent2(name, params()))
    }
}

/** Parameters of the camera permission events: whether the system would still show the request. */
class PermissionEventParams(private val fragment: CameraControllersFragment) : () -> List<ResultEntry> {
    override fun invoke() = listOf(
        ResultEntry("permanentlyDenied", PermissionUtils.isPermanentlyDenied(fragment.requireActivity(), ControllerActions.CAMERA).toString())
    )
}

object AppLog {
    @JvmStatic
    fun logDebug(message: String) = AppLogger.logDebug(message)
}

object DiscountConfig {
    /** The discount of the Pro offer, in percent. */
    const val discountPercent = 30
}

/** The Pro discount offer: shown while the user has no Pro product. */
object DiscountOffer {
    @JvmStatic
    fun isAvailable(): Boolean = !FeatureAccess().getPremiumStatus().isActive()
}

/** The products of an offer. */
class Promotion(val products: List<Product>)

/** What the user may use: Pro features need one of the Pro products. */
class FeatureAccess {
    fun getPremiumStatus() = PremiumStatus(ProductCatalog.premiumProducts.any { PurchaseManager.instance?.isProductAvailable(it) == true })

    class PremiumStatus(private val active: Boolean) {
        fun isActive() = active
    }
}

/** The purchase button's link to the store, let go whenever the screen stops; this screen has no purchase button, so nothing is held. */
class BillingManager(@Suppress("unused") private val context: Context) {
    fun disconnect() {}

    /** DeferredRunnable's refresh: with no purchase button there is nothing to bring up to date. */
    fun refresh() {}
}

/** The timer that would hide the controls; nothing in this version of the screen starts one, so cancel has nothing to stop. */
class ControllerTimer {
    fun cancel() {}
}

/** The overlay over the frozen photo (text areas, hints); this screen draws none yet, so hide has nothing to hide. */
class PreviewOverlay {
    fun hide() {}
}

object FlashUtils {
    @JvmStatic
    fun hasFlash(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}

/** Freezes the preview on its current frame. */
object FreezeAction

/** Lets the frozen preview run again. */
object ResumeAction

/**
 * Waits for a frame of the live preview, then the preview and the camera view model freeze on it
 * and the filters button shows its label.
 */
class FreezeWaitTask(
    private val fragment: CameraControllersFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @Suppress("unused") private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preview = fragment.viewBinding.content.cameraPreview
        var frame = preview.surfaceCameraPreview.currentFrame()
        while (frame == null) {
            delay(FRAME_WAIT_MS)
            frame = preview.surfaceCameraPreview.currentFrame()
        }
        preview.setFrozen(true)
        fragment.getCameraViewModel().freeze(frame)
        fragment.viewBinding.content.filtersButton.setMode(IconTextMode.ICON_AND_TEXT)
    }

    private companion object {
        const val FRAME_WAIT_MS = 50L
    }
}

/** Saves [bitmap], turned by [rotation] degrees, to the pictures collection; the result goes to saveEvents. */
class SaveBitmapTask(
    private val viewModel: CameraViewModel,
    private val bitmap: Bitmap,
    private val rotation: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = runCatching {
            // Written as the gallery lists it: a mir_ file in the app's pictures folder.
            val turned = withContext(Dispatchers.IO) { ImageProcessor.rotate(rotation, bitmap) }
            MediaStoreWriter(BaseApplication.getInstance().contentResolver).saveBitmap(turned)
        }.onFailure { Log.e("SaveBitmapTask", "save failed", it) }.getOrDefault(false)
        viewModel.saveEvents.emit(saved)
    }
}

/** Index 1: products known or changed, so the Pro texts of the screen are brought up to date. */
class PurchaseCallback(private val fragment: CameraControllersFragment, @Suppress("unused") private val index: Int) : PurchaseListener {
    override fun onProductsReady(products: List<Any>) {
        if (fragment.view == null) return
        fragment.updateDiscountBanner(fragment.viewBinding.content.menuButton.visibility == View.VISIBLE)
        fragment.updateProDrawerItem()
    }

    override fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean) {
        AppLogger.logDebug("purchases: $message")
    }

    override fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean) {}
}

/** Results of screens shown over the camera: 0 the frozen image was deleted (the preview resumes), 1 info and 2 gallery closed (drawer mode again). */
class FragmentResultHandler(private val fragment: CameraControllersFragment, private val index: Int) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        if (index == 0) fragment.resumePreview() else fragment.setDrawerMode(!fragment.getCameraViewModel().isFrozen())
    }
}

/**
 * The drawer's callback: [delegate] is the main screen (index 2), which CrossPromoDrawerSetup
 * reads. A click on the Pro item asks the session for the subscription screen and closes the drawer.
 */
class DrawerItemClickHandler(@JvmField val delegate: Any, private val index: Int) : (View) -> Unit {
    override fun invoke(item: View) {
        if (index == 12) {
            // A row of the drawer's cross-promotion list (delegate: the drawer layout) opens its app's store page.
            val layout = delegate as View
            layout.context.startActivity(g8.StoreIntents.instance.storePage(layout.context, (item.tag as DrawerAppItem).packageName, emptyList()))
            return
        }
        val fragment = delegate as CameraControllersFragment
        AppLogger.hub.instance.log("SubscriptionDrawerListItemClick")
        fragment.getSessionViewModel().navigation.trySend(ScreenEvent.SUBSCRIPTION)
        fragment.viewBinding.drawerLayout.closeDrawers()
    }
}

/** Work started from a lifecycle: index 0 runs the work [action] makes while the owner is resumed; 4 fills the drawer (CrossPromoDrawerSetup). */
class LifecycleLaunchBlock(
    private val owner: Any,
    private val action: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index == 4) {
            (action as CrossPromoDrawerSetup).run()
        } else {
            @Suppress("UNCHECKED_CAST")
            val work = (action as () -> Any).invoke() as () -> Unit
            if ((owner as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) work()
        }
    }
}
