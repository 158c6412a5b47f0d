/*
 * Shows the string resource [id] in a full-width rounded card that runs onClick when tapped.
 */
package textitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The banner above the texts that offers the pro version; [id] is its text. */
@Composable
fun ProBanner(id: Int, onClick: () -> Unit) {
    // The clickable modifier sits on the card itself, so a tap anywhere on it, padding included,
    // reaches onClick; zero elevation keeps it flat.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color(0xFF70CADC),
        elevation = 0.dp,
    ) {
        // id must name a string resource, or stringResource throws when it looks it up.
        Text(text = stringResource(id), modifier = Modifier.padding(16.dp), color = Color.White)
    }
}
