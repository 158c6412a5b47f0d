/*
 * Implements one no-argument function whose behavior is picked by an integer tag, so a single
 * class can stand in for many small deferred computations. Each instance holds a target and a
 * kind. On invoke, the target is cast to the type that kind expects, and a value is computed from
 * it. Most kinds forward to a member or static helper. Kind 9 is a full bitmap decode: it reads
 * the bounds, then the orientation metadata, then sets sampling and density scaling before
 * decoding and rotating. A target that does not match its kind fails at the cast when invoked.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView
import com.zenrolio.mirror.database.AppDatabase_Impl

import io.cloudx.adapter.digitalturbine.DigitalTurbineCloudXNativeAd
import io.cloudx.adapter.googlewaterfall.FullscreenServeHelper
import io.cloudx.adapter.googlewaterfall.GoogleWaterfallAdViewAdapter
import io.cloudx.adapter.googlewaterfall.`GoogleWaterfallAdViewAdapter$installServeListeners$1`
import io.cloudx.adapter.googlewaterfall.Initializer
import io.cloudx.adapter.googlewaterfall.`Initializer$wireProcessLifecycle$observer$1`
import io.cloudx.sdk.internal.deviceinfo.AndroidIdProvider
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider
import io.cloudx.sdk.internal.ilrd.provider.LevelPlayIlrd
import io.cloudx.sdk.internal.initialization.AdapterMetadataResolver
import io.cloudx.sdk.internal.privacy.AdapterPrivacyForwarder
import io.cloudx.sdk.internal.renderer.mraid.MraidManager

import kotlin.jvm.internal.KTypeParameterBase
import kotlin.time.AbstractLongTimeSource

/*
 * Zero-argument function that runs one of several deferred computations on [target],
 * selected by [kind].
 */
class IndexedInvoker(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Any kind outside 0 to 28 falls to the last branch, which casts the target to
     * ItemHolder.Entry, so an unexpected kind throws there instead of returning null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The nullable cast lets a null target through without effect; compareAndSet
                // succeeds only while the state is still null, so only the first non-null call
                // sets it to true.
                if (target as LaunchOwner? != null) {
                    PendingState.state.compareAndSet(null, true)
                }
                Unit
            }
            1 -> (target as AbstractLongTimeSource).b()
            // Looks up a public bind(View) method by reflection; getMethod throws
            // NoSuchMethodException if the class has none, and kinds 13 and 17 do the same lookup
            // on other holder types.
            2 -> (target as BindingClassRef).bindingClass.getMethod("bind", View::class.java)
            // Kinds 3, 4, 6, 12, 14, 18, 20, 22 to 25 and 28 pass the target to a static helper,
            // mostly on the target's own class, and return whatever it returns.
            3 -> AdapterMetadataResolver.a(target as AdapterMetadataResolver)
            4 -> AdapterPrivacyForwarder.b(target as AdapterPrivacyForwarder)
            5 -> {
                val holder = target as ContextHolder
                // A null label becomes an empty string, so LabeledEntry always receives a non-null
                // label.
                val label = holder.config.label ?: ""
                LabeledEntry(label, holder.listener)
            }
            6 -> AndroidIdProvider.b(target as AndroidIdProvider)
            7 -> {
                val lazyFactory = target as LazyFactory
                // The factory result is cast to CreatedComponent before wrapping, so a factory
                // producing another type fails here.
                val created = lazyFactory.factory.create(lazyFactory.argument) as CreatedComponent
                ComponentWrapper(created)
            }
            // Each invoke constructs a new AppDao_Impl over the given database.
            8 -> AppDao_Impl(target as AppDatabase_Impl)
            9 -> {
                val decoder = target as BitmapDecoder
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.options
                val imageInput = decoder.imageSource
                // exceptionSource holds an exception raised while reading; the code checks and
                // rethrows it after each stream pass, so a read failure surfaces as itself and not
                // as an undecodable image.
                val exceptionSource = BitmapDecoder.ExceptionCatchingSource(imageInput.bufferedSource() as ByteSource)
                val bufferedSource = BufferedByteSource(exceptionSource)

                // First pass: read only the image bounds from a peeked copy of the stream.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(
                    SourceInputStream(BufferedByteSource(PeekSource(bufferedSource)), 1),
                    null,
                    options
                )
                exceptionSource.exception?.let { throw it }
                // Must be reset before the final decode, because with inJustDecodeBounds set
                // BitmapFactory returns no bitmap, only sizes and the MIME type.
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // Policy ordinal 0 ignores orientation. Ordinal 1 reads it only for MIME types in
                // ExifMimeTypes.supported. Ordinal 2 reads it for every type, including an unknown
                // one.
                val policy = decoder.orientationPolicy.ordinal
                val exifInfo = when (policy) {
                    0 -> ExifInfo.NONE
                    1, 2 -> if (policy == 1 && (mimeType == null || !ExifMimeTypes.supported.contains(mimeType))) {
                        ExifInfo.NONE
                    } else {
                        val exif = ExifReader(
                            ExifInputStream(
                                SourceInputStream(BufferedByteSource(PeekSource(bufferedSource)), 1)
                            )
                        )
                        val orientation = exif.orientation()
                        // Orientations 2, 4, 5 and 7 are mirrored. With the rotation table below,
                        // 7 gives a flip plus 90 degrees, while 6 gives 90 degrees and no flip.
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        val rotation = when (exif.orientation()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        ExifInfo(isFlipped, rotation)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                exceptionSource.exception?.let { throw it }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        ColorSpaceCompat.apply(options, colorSpace)
                    }
                }
                val context = decodeOptions.context
                val size = decodeOptions.size
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                var config = decodeOptions.config
                val isFlipped = exifInfo.isFlipped
                val rotation = exifInfo.rotationDegrees
                // The flip or rotation is drawn through a Canvas later, so an absent config, or
                // one that BitmapConfigs.isHardware reports, is replaced by ARGB_8888 before
                // decoding.
                if ((isFlipped || rotation > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when allowed an ARGB_8888 request drops to RGB_565;
                // this includes an ARGB_8888 forced just above.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // On API 26 and up, a source whose bounds pass reported RGBA_F16 keeps that format
                // unless a hardware bitmap was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = imageInput.metadata()
                // Resource images at original size rely on the framework's density scaling: the
                // resource density becomes inDensity, the screen density becomes inTargetDensity,
                // and there is no subsampling.
                if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // Width and height are swapped for quarter turns, so the target is compared
                    // with the image as displayed: a 3000x4000 image rotated 90 is treated as
                    // 4000x3000.
                    val rotated = rotation == 90 || rotation == 270
                    val srcWidth = if (rotated) options.outHeight else options.outWidth
                    val srcHeight = if (rotated) options.outWidth else options.outHeight
                    val scale = decodeOptions.scale
                    val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else Dimensions.toPx(size.width, scale)
                    val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else Dimensions.toPx(size.height, scale)
                    // highestOneBit rounds each integer ratio down to a power of two. A source of
                    // 4000 against a target of 1000 gives 4, and 3000 against 1000 gives 3,
                    // rounded to 2.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller ratio, so both sampled sides stay at least the
                    // target size. Ordinal 1 takes the larger one. With ratios 4 and 2, ordinal 0
                    // samples by 2 and ordinal 1 by 4.
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthRatio, heightRatio)
                        1 -> Math.max(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A source smaller than the target gives a ratio of 0, because
                    // highestOneBit(0) is 0, so the sample size is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    // The scale left after subsampling is exact: a source of 3000, a target of
                    // 1000 and a sample of 2 give 1000 / 1500, about 0.667.
                    val sample = sampleSize.toDouble()
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    // The multiplier uses the opposite of the min/max chosen for the sample size,
                    // keeping the same cover or fit rule on the exact sizes.
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With allowInexactSize the image is never enlarged beyond its subsampled
                    // size, only shrunk.
                    if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val isUnscaled = multiplier == 1.0
                    options.inScaled = !isUnscaled
                    if (!isUnscaled) {
                        // Express the remaining scale factor through the density ratio.
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so the
                            // multiplier is written as a ratio against Int.MAX_VALUE. The branch
                            // keeps both values within Int range: 2.0 gives inDensity of about
                            // MAX/2 and a target of MAX, while 0.5 gives inDensity of MAX and a
                            // target of about MAX/2.
                            options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / multiplier)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * multiplier)
                        }
                    }
                } else {
                    // Without usable bounds the image is decoded at full size, with no scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes bufferedSource after this last read, so it has to follow both earlier
                // passes over the stream.
                val decoded = bufferedSource.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
                }
                exceptionSource.exception?.let { throw it }
                var bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // Setting the screen density makes the BitmapDrawable below treat the decoded
                // pixel size as its intended size.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation to the decoded pixels.
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    // Flip and rotation both pivot on the center. For a 400x300 bitmap rotated 90,
                    // mapRect gives (50,-50)-(350,350), and the translate by (-50,50) lands it in
                    // a 300x400 output.
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    if (bounds.left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-bounds.left, -bounds.top)
                    }
                    // Quarter turns swap the output's width and height; a bitmap whose config is
                    // null falls back to ARGB_8888.
                    val output = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(output).drawBitmap(bitmap, matrix, BitmapPaints.filterPaint)
                    // The decoded bitmap is recycled once it has been drawn, since only the
                    // rotated output is kept.
                    bitmap.recycle()
                    bitmap = output
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true when the pixels differ from the source size, through either
                // subsampling or density scaling.
                DecodedDrawable(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            10 -> {
                val view = target as ContentScrollView
                val drawableRes = view.drawableRes
                val context = view.context
                // A missing drawable throws IllegalStateException instead of returning null.
                checkNotNull(ContextDrawables.getDrawable(context, drawableRes))
            }
            11 -> {
                // Each survey key gets its own preferences file, named usage_survey_ followed by
                // the key; mode 0 is private.
                val prefsName = Strings.concat("usage_survey_", (target as SurveyScreen).config.key)
                AppContext.get().getSharedPreferences(prefsName, 0)
            }
            12 -> DeviceInfoProvider.a(target as DeviceInfoProvider)
            13 -> (target as BindingClassHolder).bindingClass.getMethod("bind", View::class.java)
            14 -> DigitalTurbineCloudXNativeAd.a(target as DigitalTurbineCloudXNativeAd)
            15 -> (target as ResultHolder).result
            16 -> {
                val activity = target as FeedbackActivity
                // A missing extra throws IllegalStateException naming the key, so the activity
                // cannot go on without its config.
                val parcelable = IntentExtras.getParcelable(activity.intent, "KEY_CONFIG", FeedbackConfig::class.java)
                if (parcelable != null) {
                    parcelable as FeedbackConfig
                } else {
                    throw IllegalStateException("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
                }
            }
            17 -> (target as BindingClassSource).bindingClass.getMethod("bind", View::class.java)
            18 -> FullscreenServeHelper.a(target as FullscreenServeHelper)
            19 -> {
                val host = target as ScreenHost
                val builder = ViewModelFactoryBuilder()
                // The factory's single initializer for ScreenViewModel is an IndexedInitializer
                // over the same host with tag 3.
                val initializer = IndexedInitializer(host, 3)
                builder.addInitializer(ScreenViewModel::class, initializer)
                builder.build()
            }
            20 -> `GoogleWaterfallAdViewAdapter$installServeListeners$1`.a(target as GoogleWaterfallAdViewAdapter)
            21 -> {
                val action = target as PendingAction
                // Runs the action only for its side effect and returns Unit.
                ActionRunner.run(action)
                Unit
            }
            22 -> Initializer.a(target as AdInitParams)
            23 -> Initializer.d(target as `Initializer$wireProcessLifecycle$observer$1`)
            24 -> KTypeParameterBase.a(target as KTypeParameterBase)
            25 -> LevelPlayIlrd.a(target as LevelPlayIlrd)
            26 -> (target as StateHolder).state
            27 -> {
                val screen = target as ListScreen
                // Reads the items through the screen's delegate using the property metadata at
                // index 1. It pairs them with a DispatchFunction tagged 27 over the same screen.
                val items = screen.itemsDelegate.getValue(screen, ListScreen.delegatedProperties[1]) as List<*>
                ItemListModel(items, DispatchFunction(screen, 27))
            }
            28 -> MraidManager.a(target as MraidManager)
            else -> (target as ItemHolder.Entry).item
        }
    }
}
