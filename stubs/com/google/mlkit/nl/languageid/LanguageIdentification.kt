// Stands in for ML Kit's language identification (com.google.mlkit:language-id, served by no
// registry). Nothing here knows languages, so every text is "und" (undetermined), the tag ML Kit
// itself gives when no language reaches the confidence threshold.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LanguageIdentification {
    @JvmStatic
    fun getClient(options: LanguageIdentificationOptions): LanguageIdentifier = LanguageIdentifier(options)
}

class LanguageIdentificationOptions private constructor(val confidenceThreshold: Float) {
    class Builder {
        private var threshold = 0.5f

        fun setConfidenceThreshold(threshold: Float) = apply { this.threshold = threshold }

        fun build() = LanguageIdentificationOptions(threshold)
    }
}

class LanguageIdentifier internal constructor(@Suppress("unused") private val options: LanguageIdentificationOptions) {
    fun identifyLanguage(@Suppress("UNUSED_PARAMETER") text: String): Task<String> = Tasks.forResult(UNDETERMINED_LANGUAGE_TAG)

    companion object {
        const val UNDETERMINED_LANGUAGE_TAG = "und"
    }
}
