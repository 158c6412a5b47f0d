/*
 * Holds the list for a scan results screen: one text item per recognized string, an optional
 * header at the top, and ad items inserted as ad commands arrive. Text size comes from the ad
 * controller's state flow. Each new size is copied into every text item and sets two flags, large
 * text and can enlarge. Gallery ad commands for the TEXT or NON_SPECIFIED placement add an ad
 * item, and removeAd takes every ad item out again. State is exposed as read-only StateFlows, and
 * scrollToSelected sends an event carrying the selected item's position.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import zenvetec.mobile.magnifier.R

class ScanResultsViewModel(
    recognizedText: List<String>,
    showFreeTrial: Boolean,
    selectedIndex: Int,
    textScanCount: Int,
    shouldAnimate: Boolean,
    private val subscriptionConfig: SubscriptionConfig,
) : BaseViewModel() {

    /**
     * Each id is the text's index in recognizedText, so ids do not change when the header or ads
     * shift positions. For example, with selectedIndex 1 and shouldAnimate true, only the item
     * with id 1 is selected and animated. A selectedIndex outside the list selects nothing.
     */
    private val items = MutableStateFlow<List<ListItem>>(recognizedText.mapIndexed { i, text ->
        TextItem(
            id = i,
            text = text,
            isSelected = i == selectedIndex,
            textSize = 22f,
            shouldAnimateItem = shouldAnimate && i == selectedIndex
        )
    }.toMutableList<ListItem>().apply {
        // The header is inserted at position 0 after mapping, which moves every text item down by
        // one. The string is formatted with textScanCount and 3.
        if (showFreeTrial) {
            add(
                0,
                HeaderItem(
                    text = BaseApplication.getInstance()
                        .getString(
                            R.string.scan_used,
                            textScanCount,
                            3
                        )
                )
            )
        }
    })

    private val adController = AdController()
    private val adState = adController.states

    val itemsState = items.asStateFlow()

    private var textSize = 22f

    private val largeText = MutableStateFlow(false)
    val largeTextState = largeText.asStateFlow()

    private val canEnlarge = MutableStateFlow(true)
    val canEnlargeState = canEnlarge.asStateFlow()
    var nativeAd: NativeAdInfo? = null

    init {
        adState
            .map { it.textSize }
            .onEach {
                // textSize must be stored first, because both calls below read it.
                textSize = it
                resetSelection()
                updateTextSize()
            }
            .launchIn(viewModelScope)

        val places = listOf(
            AdPlacement.NON_SPECIFIED,
            AdPlacement.TEXT,
        )
        GalleryAdRegistry
            .getInstance()
            .commands
            .filter { it.adPlacement in places }
            .onEach(::handleNativeAdCommand)
            .launchIn(viewModelScope)

        GalleryAdRegistry.getInstance().refreshAds(AdPlacement.TEXT)
    }

    override fun onCleared() {
        adController.executor.shutdown()
    }

    private fun handleNativeAdCommand(command: GalleryAdRegistry.Command) {
        nativeAd = command.adInfo
        items.update {
            it.toMutableList().apply {
                // command.index is a position in the current list, counting the header and any
                // earlier ads. An index past the end of the list makes add throw.
                add(command.index, AdItem(command.index))
            }
        }
    }

    /**
     * Only copies the current textSize into every TextItem. Selection flags are left unchanged.
     */
    fun resetSelection() {
        items.value = items.value.map {
            when (it) {
                is HeaderItem -> it
                is TextItem -> it.copy(textSize = textSize)
                is AdItem -> it
            }
        }
    }

    fun getSelectedItem() = getTextItems().run {
        // Falls back to the first text item when none is selected. With no text items at all,
        // first() throws.
        find { it.isSelected } ?: first()
    }

    fun getTextItems(): List<TextItem> {
        return items.value.filterIsInstance<TextItem>()
    }

    fun removeAd() {
        nativeAd = null

        val registry = GalleryAdRegistry.getInstance()
        // The registry's TEXT ad is told it was closed before it is removed from the map.
        registry.ads[AdPlacement.TEXT]?.adInfo?.onAdClosed()
        registry.ads.remove(AdPlacement.TEXT)

        items.value = items.value.filterNot { it is AdItem }.toMutableList()
    }

    fun scrollToSelected() {
        // The result is a position in the full list, with the header and ads counted.
        val index = itemsState.value.indexOfFirst { it.id == getSelectedItem().id }
        events.trySend(ScrollToIndex(index))
    }

    fun updateTextSize() {
        // For example, a size of 22 gives largeText false and canEnlarge true, while 34 gives
        // largeText true and canEnlarge false.
        largeText.value = textSize > 22f
        canEnlarge.value = (textSize < 34f)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
