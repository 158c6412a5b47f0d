/*
 * Renders a scrollable column of text cards with one selected entry, optionally preceded by a
 * banner row. TextItems starts a one-shot effect that waits, scrolls the caller's LazyListState to
 * the selected entry and, when expanded starts true, scales that entry up and back once through an
 * Animatable read by its modifier. Item draws each card, marking the selected one with a thicker,
 * recolored border. Clicks report the list position, not the item id.
 */
package textitems

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import model.TextItem
import theme.LocalAppColors
import kotlinx.collections.immutable.ImmutableList

@Composable
fun TextItems(
    list: ImmutableList<TextItem>,
    index: Int,
    bannerId: Int,
    scrollState: LazyListState,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 22.sp,
    expanded: Boolean = false,
    onItemClick: (Int) -> Unit = {},
    onProBannerClick: () -> Unit,
    proBanner: Boolean = false
) {
    // Copied from expanded only at first composition, so later changes to expanded are ignored; it
    // is cleared after the pulse so the scale modifier is dropped.
    val isExpandable = remember { mutableStateOf(expanded) }
    val positionAnimation = remember { Animatable(1f) }

    // Scroll to the selected item, then pulse it once if requested
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once per entry into composition and a later
        // index change does not scroll again.
        delay(600)
        // When shown, the banner takes lazy index 0, so list index 3 becomes lazy index 4.
        scrollState.animateScrollToItem(if (proBanner) index + 1 else index)

        if (isExpandable.value) {
            // The pulse goes 1.0 to 1.1 over 300 ms and back over 300 ms, about 600 ms in all.
            positionAnimation.animateTo(1.1f, animationSpec = tween(durationMillis = 300))
            positionAnimation.animateTo(1.0f, animationSpec = tween(durationMillis = 300))
            isExpandable.value = false
        }
    }

    LazyColumn(
        state = scrollState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (proBanner) {
            // This fixed key must differ from every item id.
            item(key = "pro_budge") {
                ProBanner(
                    id = bannerId,
                    onClick = onProBannerClick
                )
            }
        }
        // Keys come from item.id, so ids must be unique within list.
        itemsIndexed(
            list,
            key = { _, item -> item.id }
        ) { position, item ->
            Item(
                text = item.text,
                isSelected = position == index,
                modifier = if (position == index && isExpandable.value) {
                    // Reading the animated value here recomposes this row on each frame of the
                    // pulse.
                    Modifier.scale(positionAnimation.value)
                } else {
                    Modifier
                },
                onClick = { onItemClick(position) },
                fontSize = fontSize
            )
        }
    }
}

@Composable
fun Item(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    fontSize: TextUnit = 22.sp
) {
    val borderColor = if (isSelected) LocalAppColors.current.itemBorderSelected else LocalAppColors.current.itemBorder

    // Clipping before clickable keeps the click ripple inside the rounded corners.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
        elevation = 0.dp,
        border = BorderStroke(if (isSelected) 2.dp else 1.dp, borderColor),
    ) {
        Text(text = text, fontSize = fontSize)
    }
}
