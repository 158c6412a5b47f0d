// Stands in for ML Kit's text recognition result (com.google.mlkit:text-recognition, served by no
// registry): the blocks found, each with its text and bounds.
package com.google.mlkit.vision.text

import android.graphics.Rect

class Text(val textBlocks: List<TextBlock>) {
    class TextBlock(val text: String, val boundingBox: Rect?)
}
