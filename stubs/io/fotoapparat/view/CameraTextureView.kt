// Stands in for the Fotoapparat fork's TextureView preview (not served by any registry): the view
// the camera renders into, drawn like CameraSurfaceView.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet

class CameraTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CameraSurfaceView(context, attrs)
