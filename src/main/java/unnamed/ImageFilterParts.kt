package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.tinder.StateMachine

// Lost types of another version's filter editor view model, ImageViewModel, written from its calls
// with only the members called.

/** The editor's settings: a saturation offset, none by default. */
data class ImageSettings(val saturation: Float = 0f) {
    fun isDefault(): Boolean = saturation == 0f
}

/** Holds the current settings. */
class ImageSettingsRepository {
    private val settings = ImageSettings()

    fun current(): ImageSettings = settings
}

/** The loading state before an image is loaded. */
object NoImage

/** A render's result (only named as a type). */
class RenderResult

/** The editor screen's states. */
object ScreenIdle
object ScreenLoading
object ScreenProcessing
object ScreenSaving
object ScreenDone
object ScreenError

/** The editor's events. */
sealed interface EditorEvent
object CloseImage : EditorEvent
object NavigateBack : EditorEvent
object SettingsSaved : EditorEvent

/** Saves a bitmap as a new image in the device's pictures. */
object BitmapSaver {
    suspend fun save(bitmap: Bitmap): Boolean =
        MediaStoreWriter(BaseApplication.getInstance().contentResolver).saveBitmap(bitmap)
}

/** A copy of [source] with its saturation moved by [saturation] (0 leaves it as it is). */
fun adjustSaturation(source: Bitmap, saturation: Float): Bitmap {
    val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(1f + saturation) }) }
    Canvas(result).drawBitmap(source, 0f, 0f, paint)
    return result
}

/** The editor's shared state machine (Tinder's); it starts idle. Its transitions are lost. */
val editorStateMachine: StateMachine<Any, Any, Any> = StateMachine.create {
    initialState(ScreenIdle)
}
