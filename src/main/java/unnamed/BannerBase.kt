package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A message banner with one action (lost name, written from PermissionBanner and AdProvider): its
 * view holds the message and the action; it starts with the given visibility (8: gone).
 */
open class BannerBase(
    activity: Activity,
    private val messageRes: Int,
    private val actionRes: Int,
    @Suppress("UNUSED_PARAMETER") iconRes: Int,
    val dismissible: Boolean,
    initialVisibility: Int,
    val onDismiss: (() -> Unit)?,
) {
    val view = LinearLayout(activity)
    private val message = TextView(activity)
    private val action = TextView(activity)

    /** Run by the action's grant click. */
    var positiveAction: Runnable? = null

    /** Run when the banner is turned down. */
    var negativeAction: Runnable? = null

    init {
        view.addView(message)
        view.addView(action)
        view.visibility = initialVisibility
    }

    open fun bind() {
        message.setText(messageRes)
        action.setText(actionRes)
    }

    fun actionView(): TextView = action

    fun bindAction(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)
}

/** A banner's action click (lost name): 0 opens the app's settings, 1 runs the banner's positive action. */
class BannerClickListener(private val banner: BannerBase, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            0 -> view.context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", view.context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> banner.positiveAction?.run()
        }
    }
}
