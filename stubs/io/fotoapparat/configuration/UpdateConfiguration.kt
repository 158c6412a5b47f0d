// Stands in for the Fotoapparat camera library (not served by any registry): settings to change
// on the running camera; a selector left unset keeps the current value.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode

class UpdateConfiguration private constructor(
    val flashMode: (Iterable<Flash>.() -> Flash?)?,
    val focusMode: (Iterable<FocusMode>.() -> FocusMode?)?,
    val exposureCompensation: (IntRange.() -> Int?)?,
) {
    class Builder internal constructor() {
        private var flashMode: (Iterable<Flash>.() -> Flash?)? = null
        private var focusMode: (Iterable<FocusMode>.() -> FocusMode?)? = null
        private var exposureCompensation: (IntRange.() -> Int?)? = null

        fun flash(selector: Iterable<Flash>.() -> Flash?) = apply { flashMode = selector }

        fun focusMode(selector: Iterable<FocusMode>.() -> FocusMode?) = apply { focusMode = selector }

        fun exposureCompensation(selector: IntRange.() -> Int?) = apply { exposureCompensation = selector }

        fun build() = UpdateConfiguration(flashMode, focusMode, exposureCompensation)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
