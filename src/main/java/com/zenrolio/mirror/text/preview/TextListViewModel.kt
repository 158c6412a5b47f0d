/*
 * Holds Compose-observable state for a list of text items: the item list, the selected index, a
 * stepped font size with its button flags, a banner flag and the two configs. Selecting, sharing
 * and voicing all read the selected item through one lookup that yields empty text for an invalid
 * index. A single TextSpeaker's status flow decides whether a voice request starts or stops
 * playback, and its engine is shut down when the view model is cleared. Both share methods build a
 * plain-text chooser intent, register it with IntentTracker, then start it.
 */
package com.zenrolio.mirror.text.preview

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrolio.foundation.android.IntentTracker
import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.mirror.texttospeech.TextSpeakerStatus
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import textitem.TextItem
import textspeech.TextSpeaker

class TextListViewModel(
    allTextItems: List<TextItem>,
    selectedItem: Int,
    needBlinkItem: Boolean,
    usedScans: Int,
    isProBannerVisible: Boolean,
    subscriptionConfig: SubscriptionConfig,
    congratulationsConfig: CongratulationsConfig,
) : ViewModel() {

    var listItemsState: List<TextItem> by mutableStateOf(allTextItems)
        private set

    /**
     * Starts at the minimum, which is why decrease starts disabled and increase enabled in the
     * flags below.
     */
    var fontSize: Int by mutableStateOf(MIN_LIST_ITEM_SIZE)
        private set

    var isDecreaseEnabled: Boolean by mutableStateOf(false)
        private set

    var isIncreaseEnabled: Boolean by mutableStateOf(true)
        private set

    var isProBannerVisible: Boolean by mutableStateOf(isProBannerVisible)

    var selectedItem: Int by mutableStateOf(selectedItem)

    val needBlinkItem: Boolean by mutableStateOf(needBlinkItem)

    val usedScans: Int by mutableStateOf(usedScans)

    val subscriptionConfig: SubscriptionConfig by mutableStateOf(subscriptionConfig)

    val congratulationsConfig: CongratulationsConfig by mutableStateOf(congratulationsConfig)

    private val textSpeaker = TextSpeaker()

    val textSpeakerStatus: StateFlow<TextSpeakerStatus> = textSpeaker.status

    /**
     * A negative or too-large index, or an empty list, gives an empty string instead of throwing.
     */
    private fun getSelectedItemText() = listItemsState.getOrNull(selectedItem)?.text.orEmpty()

    private suspend fun startPaying() {
        textSpeaker.speak(getSelectedItemText())
    }

    private fun stopPlaying() {
        // Acts only while the engine reports speaking; otherwise the status is left as it is.
        if (textSpeaker.textToSpeech.isSpeaking) {
            textSpeaker.textToSpeech.stop()
            textSpeaker.updateStatus(TextSpeakerStatus.Stopped)
        }
    }

    /**
     * Recomputes both flags from fontSize. With bounds 22 and 34, a size of 24 enables both, 22
     * disables decrease, and 34 disables increase.
     */
    private fun validateTextScaler() {
        if (fontSize in (MIN_LIST_ITEM_SIZE + 1) until MAX_LIST_ITEM_SIZE) {
            isDecreaseEnabled = true
            isIncreaseEnabled = true
        } else if (fontSize <= MIN_LIST_ITEM_SIZE) {
            isDecreaseEnabled = false
            isIncreaseEnabled = true
        } else if (fontSize >= MAX_LIST_ITEM_SIZE) {
            isDecreaseEnabled = true
            isIncreaseEnabled = false
        }
    }

    fun decreaseListTextSize() {
        // The guard keeps fontSize from stepping below the minimum; the span 34 − 22 = 12 is a
        // multiple of STEP 2, so steps land exactly on both bounds.
        if (fontSize > MIN_LIST_ITEM_SIZE) {
            fontSize -= STEP
        }
        validateTextScaler()
    }

    fun increaseListTextSize() {
        if (fontSize < MAX_LIST_ITEM_SIZE) {
            fontSize += STEP
        }
        validateTextScaler()
    }

    override fun onCleared() {
        textSpeaker.textToSpeech.shutdown()
    }

    fun selectItem(index: Int) {
        selectedItem = index
        // Stops speech on every selection change, so the previous item's audio does not keep
        // playing.
        stopPlaying()
    }

    fun shareAllItems(context: Context) {
        // Joins every item's text with the platform line separator into one message.
        val itemsText = listItemsState.map(TextItem::text).joinToString(System.lineSeparator())
        val shareIntent = ShareCompat.IntentBuilder(context)
            .setText(itemsText)
            .setType("text/plain").createChooserIntent()
        IntentTracker.getInstance().trackIntent(shareIntent)
        ContextCompat.startActivity(context, shareIntent, null)
    }

    fun shareSelectedItem(context: Context) {
        val itemsText = getSelectedItemText()
        val shareIntent = ShareCompat.IntentBuilder(context)
            .setText(itemsText)
            .setType("text/plain").createChooserIntent()
        IntentTracker.getInstance().trackIntent(shareIntent)
        ContextCompat.startActivity(context, shareIntent, null)
    }

    fun voiceSelectedItem() {
        viewModelScope.launch {
            // Stopped or Error starts speaking the selected item, and any other status stops
            // playback, so repeated calls toggle.
            if (textSpeakerStatus.value == TextSpeakerStatus.Stopped ||
                textSpeakerStatus.value == TextSpeakerStatus.Error
            ) {
                startPaying()
            } else {
                stopPlaying()
            }
        }
    }

    companion object {
        private const val MAX_LIST_ITEM_SIZE = 34
        private const val MIN_LIST_ITEM_SIZE = 22
        private const val STEP = 2
    }
}
