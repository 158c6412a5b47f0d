package zenvetec.mirror.view.options

/** How the legacy camera preview starts: fitted or not, with the light and the negative effect on or off. */
class PreviewOptions(val fitPreview: Boolean, val isFlashOn: Boolean, val isNegativeOn: Boolean)
