/*
 * Lays out a toolbar row above the text list, both driven by TextListViewModel. The speaker status
 * sets the voice icon and can raise an error toast, and a local flag opens the share menu. The
 * model's size, selection and banner state feed TextItems. The toolbar's buttons call the model,
 * the given callbacks or that flag, and the screen keeps no state of its own beyond the flag.
 */
package textlist

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.mirror.text.preview.TextListViewModel
import com.zenrolio.mirror.texttospeech.TextSpeakerStatus
import kotlinx.collections.immutable.toImmutableList
import textitem.TextItem
import textitems.TextItems
import zenvetec.mobile.magnifier.R

/**
 * The detected-text list: back, text size -/+, share (all or the selected text), voice, and the
 * texts (TextItems), the selected one framed. A tap on a text hands it to [onItemClick].
 */
@Composable
fun TextListScreen(
    viewModel: TextListViewModel,
    onItemClick: (Int, TextItem) -> Unit,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // collectAsState recomposes the screen on each new speaker status, which both the voice icon
    // and the effect below read.
    val status by viewModel.textSpeakerStatus.collectAsState()
    var shareMenuOpen by remember { mutableStateOf(false) }

    // Keyed on status, the effect reruns only when the status changes: a status that stays Error
    // shows one toast, and a later Error after another status shows it again.
    LaunchedEffect(status) {
        if (status == TextSpeakerStatus.Error) {
            Toast.makeText(context, R.string.text_to_speech_not_available, Toast.LENGTH_SHORT).show()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onBackClick) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.text_list_back)) }
            // The enabled state comes from the model's flags, so the screen sets no size limit of
            // its own.
            IconButton(onClick = viewModel::decreaseListTextSize, enabled = viewModel.isDecreaseEnabled) { Text("A-") }
            IconButton(onClick = viewModel::increaseListTextSize, enabled = viewModel.isIncreaseEnabled) { Text("A+") }
            Box {
                IconButton(onClick = { shareMenuOpen = true }) { Icon(Icons.Filled.Share, stringResource(R.string.text_list_share)) }
                // Each choice clears the flag before it shares, so the menu closes as the share
                // starts; a tap outside clears it through onDismissRequest.
                DropdownMenu(expanded = shareMenuOpen, onDismissRequest = { shareMenuOpen = false }) {
                    DropdownMenuItem(onClick = { shareMenuOpen = false; viewModel.shareAllItems(context) }) {
                        Text(stringResource(R.string.all_text))
                    }
                    DropdownMenuItem(onClick = { shareMenuOpen = false; viewModel.shareSelectedItem(context) }) {
                        Text(stringResource(R.string.selected_text))
                    }
                }
            }
            // The button always calls voiceSelectedItem; only its icon follows the status, showing
            // Close while Playing and PlayArrow otherwise.
            IconButton(onClick = viewModel::voiceSelectedItem) {
                Icon(
                    if (status == TextSpeakerStatus.Playing) Icons.Filled.Close else Icons.Filled.PlayArrow,
                    stringResource(R.string.text_list_voice),
                )
            }
        }
        // items is read once per composition and captured by the click lambda, so a tapped
        // position is looked up in the list that was drawn; a tap at position 2 hands items[2] to
        // onItemClick.
        val items = viewModel.listItemsState
        // The list is copied into an immutable list on each composition, and rememberLazyListState
        // keeps the scroll position across recompositions.
        TextItems(
            list = items.toImmutableList(),
            index = viewModel.selectedItem,
            bannerId = R.string.drawer_get_pro_features,
            scrollState = rememberLazyListState(),
            fontSize = viewModel.fontSize.sp,
            expanded = viewModel.needBlinkItem,
            onItemClick = { position -> onItemClick(position, items[position]) },
            // The paywall, for the result (5928) that TextListActivity awaits.
            onProBannerClick = {
                (context as Activity).startActivityForResult(
                    Intent(context, SubscriptionActivity::class.java).putExtra(SubscriptionActivity.KEY_CONFIG, viewModel.subscriptionConfig),
                    5928,
                )
            },
            proBanner = viewModel.isProBannerVisible,
        )
    }
}
