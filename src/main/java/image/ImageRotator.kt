package image

/** The frozen frame's rotation: [angle] in degrees, turned by [step] per click. */
class ImageRotator {
    var angle = 0f
    val step = 90f
}
