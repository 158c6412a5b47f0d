package p7

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ResultCallback
import unnamed.TextRecognitionCallback

/** Finds the text blocks of a frame with ML Kit's text recognition. */
object DetectedAreaDetector {
    private val recognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }

    /**
     * The blocks of [bitmap], turned by [rotation] degrees; a failed recognition gives no blocks
     * and a cancelled one fails (TextRecognitionCallback mode 1).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun detect(bitmap: Bitmap, rotation: Float): List<DetectedArea> = suspendCancellableCoroutine<Any?> { continuation ->
        val callback = TextRecognitionCallback(continuation, 1)
        recognizer.process(InputImage.fromBitmap(bitmap, rotation.toInt()))
            .addOnSuccessListener { ResultCallback(continuation, 2).invoke(it) }
            .addOnFailureListener(callback)
            .addOnCanceledListener(callback)
    } as List<DetectedArea>
}
