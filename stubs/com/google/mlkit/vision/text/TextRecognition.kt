// Stands in for ML Kit's text recognition (com.google.mlkit:text-recognition, served by no
// registry, and no served package reads letters). The recognizer finds the dark-on-light blocks
// of the image's pixels and returns each as a block with its bounds; as its text it gives a plain
// value that names the block (its number and position), since nothing here reads the letters.
// As ML Kit does, the work runs off the calling thread and the task completes later. The bounds
// are in the pixels of the bitmap as given (the rotation is not applied).
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.Executors

object TextRecognition {
    @JvmStatic
    fun getClient(@Suppress("UNUSED_PARAMETER") options: TextRecognizerOptions): TextRecognizer = TextRecognizer()
}

class TextRecognizer internal constructor() {

    private val executor = Executors.newSingleThreadExecutor()

    @Suppress("DEPRECATION")
    fun process(image: InputImage): Task<Text> = Tasks.call(executor) { Text(findBlocks(image.bitmapInternal)) }

    /**
     * The image is looked at in square cells (about 1/48 of its longer side). A cell is dark when
     * a tenth of its pixels are much darker than the image's mean; dark cells that touch, or lie
     * one cell apart, make one block. Blocks of one cell are left out as specks. An image with no
     * light background (mean luminance under 100) has no dark-on-light blocks.
     */
    private fun findBlocks(bitmap: Bitmap): List<Text.TextBlock> {
        val width = bitmap.width
        val height = bitmap.height
        if (width == 0 || height == 0) return emptyList()
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val luminance = IntArray(pixels.size) {
            val c = pixels[it]
            (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
        }
        val mean = luminance.average()
        if (mean < 100) return emptyList()
        val threshold = mean * 0.6

        val cell = maxOf(1, maxOf(width, height) / 48)
        val columns = (width + cell - 1) / cell
        val rows = (height + cell - 1) / cell
        val dark = BooleanArray(columns * rows)
        for (row in 0 until rows) for (column in 0 until columns) {
            var count = 0
            var total = 0
            for (y in row * cell until minOf(height, (row + 1) * cell)) for (x in column * cell until minOf(width, (column + 1) * cell)) {
                total++
                if (luminance[y * width + x] < threshold) count++
            }
            dark[row * columns + column] = count * 10 >= total
        }

        val seen = BooleanArray(dark.size)
        val found = mutableListOf<Rect>()
        for (start in dark.indices) {
            if (!dark[start] || seen[start]) continue
            var left = columns; var top = rows; var right = -1; var bottom = -1; var cells = 0
            val queue = ArrayDeque<Int>().apply { add(start) }
            seen[start] = true
            while (queue.isNotEmpty()) {
                val index = queue.removeFirst()
                val row = index / columns
                val column = index % columns
                cells++
                left = minOf(left, column); right = maxOf(right, column)
                top = minOf(top, row); bottom = maxOf(bottom, row)
                for (r in row - 2..row + 2) for (c in column - 2..column + 2) {
                    if (r < 0 || c < 0 || r >= rows || c >= columns) continue
                    val next = r * columns + c
                    if (dark[next] && !seen[next]) { seen[next] = true; queue.add(next) }
                }
            }
            if (cells > 1) {
                found += Rect(left * cell, top * cell, minOf(width, (right + 1) * cell), minOf(height, (bottom + 1) * cell))
            }
        }
        return found.sortedWith(compareBy({ it.top }, { it.left })).mapIndexed { i, box ->
            Text.TextBlock("Block ${i + 1} at ${box.left},${box.top}", box)
        }
    }
}
