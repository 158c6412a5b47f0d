/*
 * FrameLayout that hosts a single ComposeView, so View-based layouts can use the themed accent
 * button. Setting buttonText, proLabelVisible or buttonIcon writes Compose state, and the
 * composition redraws with the new values. When buttonIcon is set, the icon button is shown;
 * otherwise the text button with its optional pro label is shown.
 */
package com.zenrolio.mirror.core.ui.compose.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import theme.MirrorThemeHolder

class RoundedAccentButtonAndroidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var buttonText: String by mutableStateOf("")
    var proLabelVisible: Boolean by mutableStateOf(false)
    /**
     * -1 means no icon, which selects the text button.
     */
    var buttonIcon: Int by mutableStateOf(-1)
    /**
     * Plain field, not state: the click lambdas read it when a click happens, so a new handler
     * takes effect without recomposition.
     */
    var onButtonClick: (() -> Unit)? = null

    init {
        addView(
            ComposeView(context).apply {
                id = View.generateViewId()
                // Keeps the composition alive until the owning lifecycle is destroyed, rather than
                // disposing it when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MirrorThemeHolder {
                        if (buttonIcon != -1) {
                            IconAccentButton(
                                onButtonClickAction = { onButtonClick?.invoke() },
                                iconId = buttonIcon,
                            )
                        } else {
                            TextAccentButton(
                                buttonText = buttonText,
                                proLabelVisible = proLabelVisible,
                                onButtonClickAction = { onButtonClick?.invoke() },
                            )
                        }
                    }
                }
            }
        )
    }
}
