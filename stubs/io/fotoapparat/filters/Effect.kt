// Stands in for the Fotoapparat fork's preview effects (not served by any registry): the effects
// a preview or a taken frame can be shown with.
package io.fotoapparat.filters

enum class Effect {
    UNSPECIFIED, NORMAL, NEGATIVE, SEPIA, BRIGHT, MONOCHROME, CONTRAST, BLACK_WHITE, BINARIZATION,
    PROTANOPIA, SATURATION, VIBRANCE, LIGHT, PROTANOMALY, DEUTERANOPIA, DEUTERANOMALY, TRITANOPIA,
    TRIANOMALY, ACHROMATOPSIA, ACHROMATOMALY,
}
