package intents

import android.content.Context
import android.content.Intent

/** Opens the app from a notification: its launch intent, marked with "from_notification". */
fun Context.createLaunchIntentForNotification(): Intent =
    (packageManager.getLaunchIntentForPackage(packageName) ?: Intent())
        .setPackage(packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra("from_notification", true)

/** Starts [intent]; false when no activity takes it. */
fun Context.startActivitySafely(intent: Intent): Boolean = try {
    startActivity(intent)
    true
} catch (e: android.content.ActivityNotFoundException) {
    false
}
