package camera

import android.graphics.Bitmap
import unnamed.PreviewFilter

/** The camera as the main screen's view model drives it. */
interface CameraManager {
    fun currentFilter(): PreviewFilter

    fun isStarted(): Boolean

    fun applyFilter(filter: PreviewFilter)

    fun hasFlash(): Boolean

    fun setFlashEnabled(enabled: Boolean)

    fun isFocusSupported(): Boolean

    /** Returns the exposure step picked for [progress] percent. */
    fun setExposure(progress: Int): Result<Int>

    /** Returns the zoom ratio picked for [progress] percent. */
    fun setZoom(progress: Int): Result<Float>

    fun setSoftwareZoom(zoom: Float)

    suspend fun start(): Boolean

    suspend fun stop()

    suspend fun takePicture(): Result<Bitmap>
}
