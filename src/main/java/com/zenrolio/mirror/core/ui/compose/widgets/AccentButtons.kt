/*
 * Two Material buttons that share a pill shape, an accent fill and white content. They differ only
 * in content: one shows an icon, the other a text optionally followed by a PRO label. Each passes
 * its click lambda straight to Button.
 */
package com.zenrolio.mirror.core.ui.compose.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// The rounded accent buttons that RoundedAccentButtonAndroidView shows (lost names, written from
// it): one with an icon, one with a text and an optional pro label. The accent is the app's
// (ProBanner's) colour.
private val Accent = Color(0xFF70CADC)
/**
 * An Int given to RoundedCornerShape is a percentage of the shorter side, so 50 makes the ends
 * fully round. A 48 dp tall button gets 24 dp radii at any width.
 */
private val Rounded = RoundedCornerShape(50)

@Composable
fun IconAccentButton(onButtonClickAction: () -> Unit, iconId: Int) {
    Button(
        onClick = onButtonClickAction,
        shape = Rounded,
        colors = ButtonDefaults.buttonColors(backgroundColor = Accent, contentColor = Color.White),
    ) {
        // With contentDescription null, accessibility services get no label for this icon-only
        // button.
        Icon(painter = painterResource(iconId), contentDescription = null)
    }
}

@Composable
fun TextAccentButton(buttonText: String, proLabelVisible: Boolean, onButtonClickAction: () -> Unit) {
    Button(
        onClick = onButtonClickAction,
        shape = Rounded,
        colors = ButtonDefaults.buttonColors(backgroundColor = Accent, contentColor = Color.White),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = buttonText)
            if (proLabelVisible) {
                // The label sits 8 dp after the text inside a vertically centred Row, so the two
                // align at their middles.
                Text(text = "PRO", modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}
