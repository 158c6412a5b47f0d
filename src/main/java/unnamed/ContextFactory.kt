package unnamed

import android.content.Context

/**
 * Each call builds a new holder; none is cached.
 */
class ContextFactory(private val context: Context) : (Context) -> CameraPreferences {
    // The argument is ignored; the holder is always built from the captured context.
    override fun invoke(target: Context): CameraPreferences {
        return CameraPreferences(context)
    }
}
