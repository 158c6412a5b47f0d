package com.zenrolio.foundation.android

import android.content.Intent

/** Keeps the intents the app hands to other apps (such as the share chooser). */
class IntentTracker private constructor() {
    private val intents = mutableListOf<Intent>()

    fun trackIntent(intent: Intent) {
        intents += intent
    }

    companion object {
        private val instance = IntentTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
