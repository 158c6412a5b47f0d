// Stands in for the Fotoapparat camera library (not served by any registry): what the open camera
// supports.
package io.fotoapparat.capability

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Zoom

data class Capabilities(
    val zoom: Zoom,
    val flashModes: Set<Flash>,
    val focusModes: Set<FocusMode>,
    val exposureCompensationRange: IntRange,
)
