/*
 * Routes values from main-screen flows to UI work on a bound receiver, with index choosing the
 * branch. Index 0 shows or hides the tutorial menu item of a CameraControllersFragment. Index 1
 * turns a MainScreenEvent into a screen, dialog or launch on a MainActivity. Any other index
 * carries out a NavigationCommand. The receiver given to the AdaptedFunctionReference constructor
 * must match the cast in the chosen branch, or invoke throws ClassCastException. The second
 * argument is never read.
 */
package unnamed

import android.view.View
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogImage
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreenNew
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity
import kotlin.jvm.internal.AdaptedFunctionReference
import zenvetec.mirror.MagnifierApplication
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

class MainActivityHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int,
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /**
     * Returns Unit after handling, even for events no branch recognizes; the one exception is the
     * null return in the navigation branch.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        when (index) {
            0 -> {
                val visible = value as Boolean
                val fragment = this.receiver as CameraControllersFragment
                val view = fragment.viewBinding.drawerLayout.findViewById<View>(R.id.tutorial_menu_item)
                // findViewById yields null when the drawer has no tutorial item, and then nothing
                // changes.
                if (view != null) {
                    // 8 is View.GONE, so hiding also frees the item's space, and 0 is
                    // View.VISIBLE.
                    view.visibility = if (!visible) 8 else 0
                }
                return Unit
            }
            1 -> {
                val event = value as MainScreenEvent
                val activity = this.receiver as MainActivity
                // Events of none of these five types are ignored and still give Unit.
                if (event is ShowRatingEvent) {
                    // The rating screen (the lost EmpowerRatingScreen is RatingScreenNew) with the app's rating config
                    RatingScreenNew.start(activity, (BaseApplication.getInstance() as MagnifierApplication).createRatingConfig())
                } else if (event is ShowSurveyEvent) {
                    SurveyActivity.start(activity, event.config)
                } else if (event is ShowWhatsNewEvent) {
                    // The show is logged before the dialog is built; the sheet can be dismissed by
                    // back or by an outside touch, and it has one acknowledgment button.
                    AppLogger.hub.instance.log("WhatsNewZoomShow")
                    val builder = InteractionDialogConfig.Builder(TextValue.Res(R.string.try_max_zoom))
                    builder.cancelable()
                    builder.canceledOnTouchOutside()
                    builder.asSheet()
                    builder.image(InteractionDialogImage(R.drawable.img_magnifying_glass))
                    builder.message(TextValue.Res(R.string.bring_small_details_in_focus))
                    builder.button(InteractionDialogButton(TextValue.Res(R.string.localization_got_it)))
                    val config = builder.build()
                    InteractionDialog.show(activity, config)
                } else if (event is LaunchRequestEvent) {
                    activity.launcher.launch(event.input())
                } else if (event is ShowSubscriptionEvent) {
                    // For a placement "main" this logs "ShowSubscription:main", then opens the
                    // subscription screen for that same placement.
                    AppLogger.hub.instance.log("ShowSubscription:" + event.placement())
                    SubscriptionLauncher.launch(activity, event.placement())
                }
                return Unit
            }
            else -> {
                val command = value as NavigationCommand
                val activity = this.receiver as MainActivity
                if (command is OpenScreenCommand) {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    // Because the transaction is added to the back stack, a later BackCommand or
                    // system back pops this screen and restores the previous fragment.
                    transaction.addToBackStack(null)
                    transaction.replace(R.id.fragment_container, command.fragment())
                    transaction.commit()
                } else {
                    // Any command other than OpenScreenCommand or BackCommand yields null instead of Unit.
                    if (command !is BackCommand) {
                        return null
                    }
                    // Goes through the dispatcher, so any registered back callbacks run before the
                    // default back handling.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                return Unit
            }
        }
    }
}
