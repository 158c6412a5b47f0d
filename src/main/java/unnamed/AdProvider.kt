/*
 * Combines an integer-tagged provider object with a set of shared static helpers. Each companion
 * constant wraps one providerType. The banner, rewarded and interstitial factories build a unit
 * only for type 3 and throw for every other type, and evaluateValue and toString also branch on
 * the type. The remaining interface members give fixed answers: no banner configurations, no views
 * and no consent needed. The companion holds process-wide mutable state for the lazily built image
 * loader and for the last toast, which showToast reads and rewrites on each call.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import java.io.File
import java.io.FileOutputStream
import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import coil.ImageLoader
import coil.ImageLoaderFactory
import com.google.android.gms.ads.appopen.AppOpenAd
import imaging.ImageProcessor
import intents.startActivitySafely
import permissions.PermissionHelper
import r4.CrashReporter

import zenvetec.mobile.magnifier.R

class AdProvider(@JvmField val providerType: Int) : AdConsentHandler,
    Tracker, AdStateCallback, AdFormatFactory, AdBannerConfigProvider,
    AdViewFactory, AdShowPolicy, AdUpsellConfigProvider, AdTextLoader {

    companion object {
        private const val DEFAULT_TOAST_DURATION = 2000
        private const val CACHED_TOAST_COEFFICIENT = 0.8f

        @JvmField
        var imageLoader: ImageLoader? = null

        @JvmField
        var imageLoaderCache: ImageLoaderFactory? = null

        /**
         * These four fields track the last toast so showToast can drop quick repeats of the same
         * message. A lastToastResId of -1 means nothing is being tracked.
         */
        @JvmField
        var toast: Toast? = null

        @JvmField
        var lastToastResId = -1

        @JvmField
        var lastToastTime = 0L

        @JvmField
        var toastDuration = DEFAULT_TOAST_DURATION

        @JvmField
        val NO_OP_TAG = NoOpTag()

        /**
         * Each constant is one shared instance for its type, and any provider with the same number
         * behaves the same way.
         */
        @JvmField
        val PROVIDER_NONE = AdProvider(2)

        @JvmField
        val PROVIDER_ADMOB = AdProvider(3)

        @JvmField
        val PROVIDER_UNITY = AdProvider(4)

        @JvmField
        val PROVIDER_APPLOVIN = AdProvider(5)

        @JvmField
        val PROVIDER_MAX = AdProvider(6)

        @JvmField
        val PROVIDER_INMOBI = AdProvider(8)

        @JvmField
        val PROVIDER_FACEBOOK = AdProvider(9)

        @JvmField
        val PROVIDER_VUNGLE = AdProvider(11)

        @JvmField
        val PROVIDER_IRONSOURCE = AdProvider(12)

        @JvmField
        val PROVIDER_PANGLE = AdProvider(14)

        @JvmField
        val PROVIDER_TIKTOK = AdProvider(15)

        @JvmField
        val PROVIDER_MINTEGRAL = AdProvider(16)

        @JvmField
        val PROVIDER_CHARTBOOST = AdProvider(17)

        @JvmField
        val PROVIDER_YANDEX = AdProvider(18)

        @JvmField
        val PROVIDER_SMAATO = AdProvider(19)

        /**
         * Returns the cached loader when one is set. Otherwise it checks again under a lock on
         * PROVIDER_UNITY, so concurrent first callers build only one ImageLoader, which is kept
         * for all later calls.
         */
        @JvmStatic
        fun getImageLoader(context: Context): ImageLoader {
            imageLoader?.let { return it }
            synchronized(PROVIDER_UNITY) {
                imageLoader?.let { return it }
                context.applicationContext
                return ImageLoader(context).also { imageLoader = it }
            }
        }

        /**
         * This is a plain case-sensitive suffix test: "photo_m.jpg" and "film.jpg" both match,
         * while "M.JPG" does not.
         */
        @JvmStatic
        fun isMagnifierJpg(href: String): Boolean = href.endsWith("m.jpg")

        @JvmStatic
        fun animateScaleOut(pointView: View, targetView: View, endAction: (() -> Unit)?) {
            val rect = Rect()
            targetView.getGlobalVisibleRect(rect, Point())

            // Scale and alpha are reset first, so the animation starts from a fully shown view
            // even if an earlier run left it shrunk or faded. The pivot comes from the centre of
            // targetView's visible rectangle in global coordinates.
            pointView.scaleX = 1f
            pointView.scaleY = 1f
            pointView.alpha = 1f
            pointView.pivotX = rect.centerX().toFloat()
            pointView.pivotY = rect.centerY().toFloat()

            ObjectAnimator.ofPropertyValuesHolder(
                pointView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
            ).also {
                it.interpolator = AccelerateInterpolator()
                it.duration = 400L
                // The view becomes GONE only when the 400 ms run ends, so it stops taking layout
                // space before endAction runs.
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        pointView.visibility = View.GONE
                        endAction?.invoke()
                    }
                })
            }.start()
        }

        /**
         * Returns false when no descriptor is returned, when the size is 0, or when any exception
         * is thrown. A statSize of -1 (size unknown) counts as non-empty.
         */
        @JvmStatic
        fun isNonEmptyFile(resolver: ContentResolver, uri: Uri): Boolean = runCatching {
            resolver.openFileDescriptor(uri, "r")?.use { it.statSize != 0L } ?: false
        }.getOrDefault(false)

        @JvmStatic
        fun createStoragePermissionDialog(activity: FragmentActivity, onDismiss: PermissionCallback): PermissionBanner {
            val permission = PermissionHelper.storagePermission()
            // onDismiss is attached to the positive action together with the storage permission,
            // and no negative action is set.
            val dialog = PermissionBanner(activity, permission, R.string.storage_permission_dialog_text, false, null)
            dialog.positiveAction = CallbackAction(11, onDismiss, permission)
            dialog.negativeAction = null
            return dialog
        }

        @JvmStatic
        fun showToast(resId: Int) {
            // A repeat of the same resource within toastDuration * 0.8 ms is ignored. After a
            // toast has been shown, the window is 3500 * 0.8 = 2800 ms, so the same message 2000
            // ms later is dropped, while at 3000 ms it replaces the old one. A different resId
            // always passes.
            if (lastToastResId == resId && System.currentTimeMillis() - lastToastTime <= toastDuration * CACHED_TOAST_COEFFICIENT) {
                return
            }

            // Any visible toast is cancelled and the tracking fields are reset before the new
            // toast is built, so a different message replaces the old one at once instead of
            // waiting behind it.
            toast?.cancel()
            lastToastResId = -1
            lastToastTime = 0L
            toastDuration = DEFAULT_TOAST_DURATION
            toast = null

            // The time is recorded after show(), and the repeat window grows from the 2000 ms
            // default to 3500 ms.
            toast = Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_LONG).also {
                lastToastResId = resId
                it.show()
                lastToastTime = System.currentTimeMillis()
                toastDuration = 3500
            }
        }

        @JvmStatic
        fun logWithLevel(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
            // FATAL has no call of its own and is written at error priority, the same as ERROR.
            when (level) {
                LogLevel.DEBUG -> Log.d(tag, message, throwable)
                LogLevel.INFO -> Log.i(tag, message, throwable)
                LogLevel.WARN -> Log.w(tag, message, throwable)
                LogLevel.ERROR -> Log.e(tag, message, throwable)
                LogLevel.FATAL -> Log.e(tag, message, throwable)
            }
        }

        /**
         * Null entries are skipped. Each view fades to alpha when visible is true, or to 0
         * otherwise, over 250 ms. The same two ViewVisibilityAction objects are shared by every
         * view's listener, and setListener replaces any listener already on that view's animator.
         */
        @JvmStatic
        fun setViewsAlpha(views: Array<View?>, visible: Boolean = true, alpha: Float = 1f) {
            val onAnimationStart = ViewVisibilityAction(visible, 0)
            val onAnimationEnd = ViewVisibilityAction(visible, 1)
            for (view in views.filterNotNull()) {
                val listener = AlphaEndListener(onAnimationStart, view, onAnimationEnd)
                view.animate().alpha(if (visible) alpha else 0f).setDuration(250).setListener(listener).start()
            }
        }
    }

    /**
     * All three banner configurations are null for every provider type, consent is never required,
     * and consent updates are ignored.
     */
    override val blackFridayBannerConfiguration: BlackFridayBannerConfig?
        get() = null

    override val subscriptionBannerConfiguration: SubscriptionBannerConfig?
        get() = null

    override val upgradeBannerConfiguration: UpgradeBannerConfig?
        get() = null

    override fun isConsentRequired(store: ConsentStore): Boolean = false

    override fun onConsentUpdated(store: ConsentStore, consentGiven: Boolean) {
    }

    /**
     * The read runs on the IO dispatcher, and the caller resumes with the Result on its own
     * dispatcher.
     */
    suspend fun readUri(uri: Uri): Result<Any?> = withContext(Dispatchers.IO) {
        uri.readAsResult()
    }

    /**
     * Only providerType 3 (PROVIDER_ADMOB) yields a banner, with adUnitId passed for both
     * arguments. Every other type throws IllegalStateException.
     */
    override fun createBannerAd(adUnitId: String, shapersScript: String): BannerAdConfig = when (providerType) {
        3 -> BannerAdSpec(adUnitId, adUnitId)
        else -> throw IllegalStateException("Ad controller is not initialized yet, no ad provider is available")
    }

    override fun createView(
        activity: Activity,
        context: Context,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): AdViewHolder? = null

    override fun postponeCrossPromoAdShowing(): Boolean = false

    /**
     * Follows the same rule as createBannerAd: type 3 builds the unit and any other type throws.
     */
    override fun createRewardedAd(adUnitId: String): RewardedAd = when (providerType) {
        3 -> RewardedAdUnitProvider(adUnitId)
        else -> throw IllegalStateException("Ad controller is not initialized yet, no ad provider is available")
    }

    override fun onCreated(host: FragmentActivity) {
    }

    /**
     * Resuming calls onStart right away, while onCreated and onPaused do nothing.
     */
    override fun onResumed(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun onPaused(listener: LifecycleListener) {
    }

    /**
     * Blends two ARGB colours in linear light. The RGB channels are decoded with exponent 2.2,
     * mixed by fraction and re-encoded with 1/2.2, while alpha is mixed directly. Both colours
     * must be non-null, or !! throws. Example: fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives
     * linear 0.5, which re-encodes as 0.5^(1/2.2) ≈ 0.7297; times 255 that is about 186, so the
     * result is 0xFFBABABA rather than the gamma-space midpoint near 0x80.
     */
    fun blendArgb(fraction: Float, color1: Int?, color2: Int?): Int? {
        val start = color1!!
        val end = color2!!

        val a1 = ((start shr 24) and 0xFF) / 255f
        val r1 = Math.pow((((start shr 16) and 0xFF) / 255f).toDouble(), 2.2).toFloat()
        val g1 = Math.pow((((start shr 8) and 0xFF) / 255f).toDouble(), 2.2).toFloat()
        val b1 = Math.pow(((start and 0xFF) / 255f).toDouble(), 2.2).toFloat()

        val a2 = ((end shr 24) and 0xFF) / 255f
        val r2 = Math.pow((((end shr 16) and 0xFF) / 255f).toDouble(), 2.2).toFloat()
        val g2 = Math.pow((((end shr 8) and 0xFF) / 255f).toDouble(), 2.2).toFloat()
        val b2 = Math.pow(((end and 0xFF) / 255f).toDouble(), 2.2).toFloat()

        val aF = (a2 - a1) * fraction + a1
        val rF = (r2 - r1) * fraction + r1
        val gF = (g2 - g1) * fraction + g1
        val bF = (b2 - b1) * fraction + b1

        // Converts a linear component back to gamma-encoded space.
        val componentToGamma = { c: Float -> Math.pow(c.toDouble(), 0.45454545454545453).toFloat() }
        // Alpha 255 shifted left by 24 sets the sign bit, so opaque results are negative Ints, but
        // or-ing the four shifted parts still packs the colour correctly.
        val a = Math.round(aF * 255f) shl 24
        val r = Math.round(componentToGamma(rF) * 255f) shl 16
        val g = Math.round(componentToGamma(gF) * 255f) shl 8
        val b = Math.round(componentToGamma(bF) * 255f)
        return a or r or g or b
    }

    /**
     * Type 2 treats start and end as packed colours and blends them, and type 5 interpolates the
     * floats. Every other type truncates start and end to Int, interpolates, and truncates the
     * result. Example: fraction 0.25 from 10f to 20f gives 12.5 for type 5 and 12 for the rest. A
     * null start or end throws.
     */
    fun evaluateValue(fraction: Float, start: Float?, end: Float?): Any? = when (providerType) {
        2 -> blendArgb(fraction, start?.toInt(), end?.toInt())
        5 -> {
            val startValue = start!!
            (end!! - startValue) * fraction + startValue
        }
        else -> {
            val intStart = start!!.toInt()
            val intEnd = end!!.toInt()
            (fraction * (intEnd - intStart) + intStart).toInt()
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to a fixed temp_share.jpg in the external cache,
     * or in the internal cache when that is null, so each share overwrites the previous file. The
     * file is then offered through a chooser. Any exception inside runCatching is swallowed and
     * nothing is shared.
     */
    suspend fun shareBitmap(context: Context, bitmap: Bitmap) {
        runCatching {
            val resolver = BaseApplication.getInstance().run { externalCacheDir ?: cacheDir }
            val tempFile = File(resolver.absolutePath, "temp_share.jpg").also {
                it.createNewFile()
                FileOutputStream(it).use { stream ->
                    ImageProcessor.rotate(0f, bitmap).compress(Bitmap.CompressFormat.JPEG, 90, stream)
                }
            }

            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths. That case is reported and the share is skipped.
            val uri = try {
                FileProvider.getUriForFile(context, UiHelper.AUTHORITY, tempFile)
            } catch (exception: IllegalArgumentException) {
                CrashReporter.report("MR-180", exception)
                null
            }

            if (uri != null) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/jpeg"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                context.startActivitySafely(Intent.createChooser(shareIntent, context.getString(R.string.app_name)))
            }
        }
    }

    /**
     * Stores the ad, clears isLoaded and stamps the start time in AppOpenAdsTestHelper before
     * logging an AppOpenAdsLoad analytics event.
     */
    fun loadAppOpenAd(ad: AppOpenAd) {
        AppOpenAdsTestHelper.appOpenAd = ad
        AppOpenAdsTestHelper.isLoaded = false
        AppOpenAdsTestHelper.loadStartTime = System.currentTimeMillis()
        val event = Analytics.createEvent("AppOpenAdsLoad")
        AnalyticsHub.logEvent(event)
    }

    /**
     * Uses the same type-3-only rule, and shouldShow is passed through to the interstitial unit.
     */
    override fun createInterstitialAd(adUnitId: String, shouldShow: Boolean): AdUnit = when (providerType) {
        3 -> InterstitialAdUnitProvider(adUnitId, shouldShow)
        else -> throw IllegalStateException("Ad controller is not initialized yet, no ad provider is available")
    }

    /**
     * Copies the half-open range [offset, offset + length): offset 2 and length 3 on a 6-byte
     * array return bytes 2 to 4. copyOfRange throws when offset is negative or past the end, or
     * when length is negative, and pads with zeros when the end runs past the array.
     */
    override fun copyFrom(array: ByteArray, offset: Int, length: Int): ByteArray = Arrays.copyOfRange(array, offset, offset + length)

    /**
     * Type 12 (PROVIDER_IRONSOURCE) reports the fixed string shown, and every other type falls
     * back to the default identity string.
     */
    override fun toString(): String = when (providerType) {
        12 -> "coil.request.NullRequestData"
        else -> super.toString()
    }
}
