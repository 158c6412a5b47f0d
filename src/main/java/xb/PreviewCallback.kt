package xb

import zenvetec.mirror.Preview

/** Ties a frozen frame's scaling controller to the legacy Preview that shows it. */
class PreviewCallback(val preview: Preview)
