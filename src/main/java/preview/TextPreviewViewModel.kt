package preview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.mirror.commons.ui.dialog.menu.MenuOption
import com.zenrolio.mirror.texttospeech.TextSpeakerStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import textspeech.TextSpeaker
import unnamed.Analytics
import unnamed.BaseApplication
import zenvetec.mirror.view.text.preview.ShareItemMenuOption
import zenvetec.mobile.magnifier.R

/** A row of the text preview: the pro banner (free scans used) or one text. */
sealed interface TextPreviewListItem {
    data class Pro(val text: String) : TextPreviewListItem

    data class Text(val index: Int, val text: String, val selected: Boolean, val textSize: Float) : TextPreviewListItem {
        /** The SELECTED_ITEM_RESULT_EXT value: the text's index. */
        fun toResult(): Int = index
    }
}

/** Commands the activity carries out (handleNavigation). */
sealed interface TextPreviewCommand {
    data object Back : TextPreviewCommand
    data class ShowSubscription(val config: SubscriptionConfig) : TextPreviewCommand
    data class ShowShareMenu(val items: List<MenuOption>) : TextPreviewCommand
}

/** Events the activity shows (handleActions). */
sealed interface TextPreviewAction {
    data class ScrollToLine(val position: Int) : TextPreviewAction
    data object TextToSpeechUnavailable : TextPreviewAction
}

/**
 * The text preview's state, from the launcher's extras (TextPreviewMenuAction's factory branch:
 * ALL_ITEMS_EXT, SELECTED_ITEM_EXT, USED_SCANS, IS_PRO_BANNER_VISIBLE, SUBSCRIPTION_CONFIG), which the
 * activity's default factory hands over as the saved state. Text sizes run 22 to 34 in steps of 2.
 */
class TextPreviewViewModel(handle: SavedStateHandle) : ViewModel() {
    private val texts: List<String> = handle.get<ArrayList<String>>("ALL_ITEMS_EXT") ?: emptyList()
    private var selectedIndex: Int = handle.get<Int>("SELECTED_ITEM_EXT") ?: 0
    private val usedScans: Int = handle.get<Int>("USED_SCANS") ?: 1
    private var isProBannerVisible: Boolean = handle.get<Boolean>("IS_PRO_BANNER_VISIBLE") ?: false
    private val subscriptionConfig: SubscriptionConfig = checkNotNull(handle.get<SubscriptionConfig>("SUBSCRIPTION_CONFIG")) {
        "Intent does not contain a parcelable value with the key: SUBSCRIPTION_CONFIG."
    }

    private val textSpeaker = TextSpeaker()

    private val commands = Channel<TextPreviewCommand>(Channel.BUFFERED)
    val navigation: Flow<TextPreviewCommand> = commands.receiveAsFlow()

    private val events = Channel<TextPreviewAction>(Channel.BUFFERED)
    val actions: Flow<TextPreviewAction> = events.receiveAsFlow()

    val selectButtonText: StateFlow<Int> = MutableStateFlow(R.string.selected_text)
    val shareButtonText: StateFlow<Int> = MutableStateFlow(R.string.text_list_share)

    private val textSizeState = MutableStateFlow(MIN_TEXT_SIZE)
    val textSize: StateFlow<Float> = textSizeState.asStateFlow()

    private val listItemsState = MutableStateFlow(buildItems())
    val listItems: StateFlow<List<TextPreviewListItem>> = listItemsState.asStateFlow()

    val selectedItem: TextPreviewListItem.Text
        get() = TextPreviewListItem.Text(selectedIndex, texts.getOrElse(selectedIndex) { "" }, true, textSizeState.value)

    val selectedItems: List<String> get() = texts

    /** After a purchase the list is rebuilt from [texts] without the pro banner. */
    val itemsRefresher = ItemsRefresher()

    inner class ItemsRefresher {
        fun refresh(items: List<String>) {
            isProBannerVisible = false
            listItemsState.value = buildItems()
        }
    }

    private fun buildItems(): List<TextPreviewListItem> = buildList {
        if (isProBannerVisible) {
            add(TextPreviewListItem.Pro(BaseApplication.getInstance().getString(R.string.scan_used, usedScans, FREE_SCANS)))
        }
        texts.forEachIndexed { i, text -> add(TextPreviewListItem.Text(i, text, i == selectedIndex, textSizeState.value)) }
    }

    private fun refreshItems() {
        listItemsState.value = buildItems()
    }

    fun onCreate() = Unit

    /** Scrolls to the selected text (the banner, when shown, is row 0). */
    fun onStart() {
        events.trySend(TextPreviewAction.ScrollToLine(selectedIndex + if (isProBannerVisible) 1 else 0))
    }

    fun onBackClick() {
        commands.trySend(TextPreviewCommand.Back)
    }

    fun onIncreaseTextSizeClick() {
        Analytics.logEvent("TextModeSizeIncreaseClick")
        if (textSizeState.value < MAX_TEXT_SIZE) textSizeState.value += STEP
        refreshItems()
    }

    fun onDecreaseTextSizeClick() {
        Analytics.logEvent("TextModeSizeDecreaseClick")
        if (textSizeState.value > MIN_TEXT_SIZE) textSizeState.value -= STEP
        refreshItems()
    }

    /** The share menu lists the selected text first, then all texts. */
    fun onShareClick() {
        Analytics.logEvent("TextModeShareClick")
        commands.trySend(TextPreviewCommand.ShowShareMenu(listOf(ShareItemMenuOption.SelectedItem, ShareItemMenuOption.AllItems)))
    }

    /** Speaks the selected text, or stops speaking; an engine that fails gives the "TTS not available" event. */
    fun onVoiceClick() {
        Analytics.logEvent("TextModeVoiceClick")
        viewModelScope.launch {
            if (textSpeaker.status.value == TextSpeakerStatus.Playing) {
                textSpeaker.textToSpeech.stop()
                textSpeaker.updateStatus(TextSpeakerStatus.Stopped)
            } else {
                textSpeaker.speak(selectedItem.text)
                if (textSpeaker.status.value == TextSpeakerStatus.Error) events.send(TextPreviewAction.TextToSpeechUnavailable)
            }
        }
    }

    /** The pro banner opens the paywall; a text becomes the selected one. */
    fun onTextPreviewListItemClicked(item: TextPreviewListItem) {
        when (item) {
            is TextPreviewListItem.Pro -> commands.trySend(TextPreviewCommand.ShowSubscription(subscriptionConfig))
            is TextPreviewListItem.Text -> {
                selectedIndex = item.index
                refreshItems()
            }
        }
    }

    override fun onCleared() {
        textSpeaker.textToSpeech.shutdown()
    }

    private companion object {
        const val FREE_SCANS = 3
        const val MIN_TEXT_SIZE = 22f
        const val MAX_TEXT_SIZE = 34f
        const val STEP = 2f
    }
}
