package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import java.util.concurrent.atomic.AtomicReference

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

/**
 * A state machine (R8-named; written from ImageViewModel's calls): its current state [a] and its
 * graph [b] of state definitions and transition listeners.
 */
class fq3(val graph: b) {
    val a = AtomicReference<Any>(graph.a)

    /** The transition from [fromState] on [event]: valid when the state's definition has one. */
    fun b(fromState: Any, event: Any): e {
        val toState = a(fromState).c[event] ?: return e.a(fromState, event)
        return e.b(fromState, event, toState)
    }

    /** The definition of [state] (an empty one when the graph has none). */
    fun a(state: Any): d = graph.b[state] ?: d()

    /** The graph: initial state [a], state definitions [b], transition listeners [c]. */
    class b(val a: Any, val b: Map<Any, d>, val c: List<(e) -> Unit>)

    /** A builder starting from [graph]: initial state [a], definitions [b], listeners [c]. */
    class c(graph: b?) {
        var a: Any? = graph?.a
        val b = LinkedHashMap<Any, d>(graph?.b ?: emptyMap())
        val c = ArrayList<(e) -> Unit>(graph?.c ?: emptyList())
    }

    /** A state's definition: enter listeners [a], exit listeners [b], its transitions by event [c]. */
    class d {
        val a = ArrayList<(Any, Any) -> Unit>()
        val b = ArrayList<(Any, Any) -> Unit>()
        val c = LinkedHashMap<Any, Any>()
    }

    /** A transition: [a] invalid, [b] valid. */
    sealed class e {
        abstract fun a(): Any

        class a(private val fromState: Any, val event: Any) : e() {
            override fun a(): Any = fromState
        }

        class b(private val fromState: Any, val event: Any, private val toState: Any) : e() {
            override fun a(): Any = fromState

            fun b(): Any = toState
        }
    }
}

/** The machine's graph, under its R8 name (a Kotlin class can't have a property named as its nested class). */
val fq3.b: fq3.b get() = graph

/** The editor's shared state machine; it starts idle. Its transitions are lost. */
val editorStateMachine = fq3(fq3.b(ScreenIdle, emptyMap(), emptyList()))
