package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Compose theme around a piece of content (lost name, written from RoundedAccentButtonAndroidView). */
@Composable
fun MirrorThemeHolder(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
