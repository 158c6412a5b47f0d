package com.zenrolio.mirror.texttospeech

/** Where the text-to-speech engine is: speaking, quiet, or failed. */
enum class TextSpeakerStatus {
    Playing,
    Stopped,
    Error,
}
