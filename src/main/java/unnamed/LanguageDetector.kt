/*
 * Identifies the language of text through one ML Kit identifier with a 0.1 confidence threshold,
 * turning its task callbacks into a suspending Result.
 */
package unnamed

import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions
import com.google.mlkit.nl.languageid.LanguageIdentifier
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object LanguageDetector {
    /**
     * Built once with the object and shared by every call.
     */
    private val identifier: LanguageIdentifier = LanguageIdentification.getClient(
        LanguageIdentificationOptions.Builder()
            .setConfidenceThreshold(0.1f)
            .build()
    )

    /**
     * Success and failure both resume with a Result rather than throwing, while a cancelled task
     * cancels the waiting coroutine instead.
     */
    suspend fun detectLanguage(text: String): Result<String> = suspendCancellableCoroutine { continuation ->
        identifier.identifyLanguage(text)
            .addOnSuccessListener { continuation.resume(Result.success(it)) }
            .addOnFailureListener { continuation.resume(Result.failure(it)) }
            .addOnCanceledListener { continuation.cancel() }
    }

    /** The language of [request]'s text (DetectLanguageSuspendLambda's call). */
    suspend fun detect(request: DetectionRequest): Result<String> = detectLanguage(request.text)
}
