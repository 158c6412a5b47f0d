package textspeech

import android.speech.tts.TextToSpeech
import com.zenrolio.mirror.texttospeech.TextSpeakerStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.BaseApplication
import unnamed.LanguageDetector
import unnamed.TtsProgressListener
import java.util.Locale

/**
 * Reads texts aloud through Android's [TextToSpeech]; [status] follows the engine (TtsProgressListener).
 * An engine that fails to start, or refuses a text, gives [TextSpeakerStatus.Error].
 */
class TextSpeaker {
    private val statusState = MutableStateFlow(TextSpeakerStatus.Stopped)
    val status: StateFlow<TextSpeakerStatus> = statusState.asStateFlow()

    val textToSpeech: TextToSpeech = TextToSpeech(BaseApplication.getInstance()) { code ->
        if (code != TextToSpeech.SUCCESS) updateStatus(TextSpeakerStatus.Error)
    }.apply { setOnUtteranceProgressListener(TtsProgressListener(this@TextSpeaker)) }

    fun updateStatus(status: TextSpeakerStatus) {
        statusState.value = status
    }

    /** Speaks [text] in its language when the language identification names one. */
    suspend fun speak(text: String) {
        val language = LanguageDetector.detectLanguage(text).getOrNull()
        if (language != null && language != "und") textToSpeech.language = Locale.forLanguageTag(language)
        if (textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID) != TextToSpeech.SUCCESS) {
            updateStatus(TextSpeakerStatus.Error)
        }
    }

    private companion object {
        const val UTTERANCE_ID = "text"
    }
}
