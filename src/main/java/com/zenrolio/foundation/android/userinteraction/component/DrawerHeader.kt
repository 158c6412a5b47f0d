/*
 * Image view that counts quick taps to open a debug menu. ACTION_DOWN records the touch point and
 * cancels the pending reset task. ACTION_UP counts a tap when the finger stayed within the touch
 * slop, then posts a TapResetTask 500 ms later, which the next press cancels. From the third tap,
 * if the menu is already enabled, each tap shows a toast. Otherwise the fifth tap either turns the
 * menu on, when DebugSettings.isDebugEnabled() holds, or opens a text input dialog. onTouchEvent
 * returns true, so the view receives the ACTION_UP that follows each ACTION_DOWN.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.app.AlertDialog
import debug.DebugSettings
import zenvetec.mobile.magnifier.R
import debugmenu.DebugCancelListener
import debugmenu.TapResetTask
import unnamed.BaseApplication
import unnamed.ToastRunnable
import textinput.InputDialogClickListener
import kotlin.math.pow
import kotlin.math.sqrt

internal class DrawerHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Only the reset tasks are posted through this handler; the toasts use their own Handler
     * instances, so clearing it cancels nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Movement in pixels, scaled for the device, below which a press still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    internal var tapCount = 0
    private var touchDownPoint = PointF()

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Kept so ACTION_UP can measure how far the finger moved.
                touchDownPoint = PointF(event.x, event.y)

                handler.removeCallbacksAndMessages(null)
            }

            MotionEvent.ACTION_UP -> {
                // Straight-line distance from the down point. For example, down at (10, 10) and up
                // at (13, 14) gives 5, which is a tap when the slop is 8.
                val distance = sqrt(
                    (event.x - touchDownPoint.x).pow(2) + (event.y - touchDownPoint.y).pow(2)
                )

                // Count as a tap only if the finger moved less than the touch slop
                if (distance < touchSlop) {
                    // This tap's press already cancelled the earlier reset task, so the count
                    // grows only while each press follows the last tap within 500 ms.
                    tapCount++

                    handler.postDelayed(TapResetTask(this), 500)

                    when {
                        // Checked first, so while the menu is enabled, the third tap and each
                        // later one shows the toast and the five-tap branch is never reached.
                        DebugSettings.isEnabled && tapCount >= 3 -> {
                            Handler(Looper.getMainLooper()).post(
                                ToastRunnable(
                                    BaseApplication.getInstance(),
                                    "No need, menu is already enabled",
                                    0
                                )
                            )
                        }

                        // With the menu off, the fifth tap and every later quick tap land here.
                        tapCount >= 5 -> {
                            if (DebugSettings.isDebugEnabled()) {
                                Handler(Looper.getMainLooper()).post(
                                    ToastRunnable(
                                        BaseApplication.getInstance(),
                                        "Debug menu is enabled",
                                        0
                                    )
                                )

                                DebugSettings.isEnabled = true
                            } else {
                                // The same inflated root is both the dialog's content and the OK
                                // listener's argument, so that listener gets the views the user
                                // typed into.
                                val root = LayoutInflater.from(context)
                                    .inflate(
                                        R.layout.redist_text_input_dialog,
                                        null,
                                        false
                                    ) as ViewGroup

                                val builder = AlertDialog.Builder(context)

                                builder.setTitle("Input text")
                                builder.setView(root)
                                    .setPositiveButton(
                                        android.R.string.ok,
                                        InputDialogClickListener(root, 2)
                                    )
                                    .setNegativeButton(
                                        android.R.string.cancel,
                                        DebugCancelListener()
                                    )
                                    .show()
                            }
                        }
                    }
                }
            }
        }

        // Every event still goes through the normal dispatch after counting.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returning true for ACTION_DOWN makes this view the touch target, so the ACTION_UP needed for
     * counting is delivered here.
     */
    override fun onTouchEvent(event: MotionEvent) = true
}
