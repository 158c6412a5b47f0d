package extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.viewbinding.ViewBinding
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.mirror.commons.ui.dialog.menu.MenuBottomSheetDialog
import com.zenrolio.mirror.text.preview.TextPreviewActivity
import kotlinx.coroutines.launch
import preview.TextPreviewAction
import preview.TextPreviewCommand
import zenvetec.mobile.magnifier.R

/** The binding of the activity's content view, bound on first use (after setContentView). */
fun <T : ViewBinding> ComponentActivity.viewBinding(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/** Runs [block] each time the lifecycle reaches CREATED. */
fun Lifecycle.repeatOnCreated(block: suspend () -> Unit) {
    coroutineScope.launch { repeatOnLifecycle(Lifecycle.State.CREATED) { block() } }
}

/** The text preview's events (DispatchingFunction 10): scroll to a line, or the "TTS not available" toast. */
fun TextPreviewActivity.handleActions(action: TextPreviewAction) {
    when (action) {
        is TextPreviewAction.ScrollToLine -> {
            val scroller = object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference() = SNAP_TO_START
            }
            scroller.targetPosition = action.position
            // With no layout manager attached, nothing scrolls.
            binding.recyclerView.layoutManager?.startSmoothScroll(scroller)
        }
        TextPreviewAction.TextToSpeechUnavailable -> Handler(Looper.getMainLooper()).post {
            Toast.makeText(applicationContext, R.string.text_to_speech_not_available, Toast.LENGTH_SHORT).show()
        }
    }
}

/** The text preview's commands (DispatchingFunction 11; the chosen share option goes to MultiActionFunction 4). */
fun TextPreviewActivity.handleNavigation(command: TextPreviewCommand) {
    when (command) {
        TextPreviewCommand.Back -> onBackPressedDispatcher.onBackPressed()
        is TextPreviewCommand.ShowSubscription -> SubscriptionActivity.Starter.start(this, command.config)
        is TextPreviewCommand.ShowShareMenu -> {
            val dialog = MenuBottomSheetDialog()
            dialog.items = command.items
            dialog.requestKey = "REQUEST_KEY_SHARE_MENU_ITEM"
            dialog.title = ""
            dialog.description = null
            // A failure, e.g. after the activity state is saved, leaves the menu unshown.
            runCatching {
                supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog")?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitNow()
                }
                dialog.showNow(supportFragmentManager, "MenuBottomSheetDialog")
            }
        }
    }
}
