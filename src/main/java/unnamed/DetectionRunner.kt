package unnamed

/**
 * Lost; written from its one caller, DetectLanguageSuspendLambda: runs a language detection.
 * [Default] runs it through the built [LanguageDetector].
 */
interface DetectionRunner {
    class Default : DetectionRunner {
        val detector = LanguageDetector
    }
}

/** Lost; written from DetectLanguageSuspendLambda: the text whose language is detected. */
class DetectionRequest(val text: String)
