/*
 * Fetches the Firebase Installation ID asynchronously and copies it to the clipboard, showing a
 * toast for success or failure. initialize starts the lookup and registers this object as its own
 * completion listener, and onComplete handles the result.
 */
package com.zenrolio.foundation.android

import analytics.ComponentInitializer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import applifecycle.AppLifecycle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import debug.DebugSettings
import unnamed.BaseApplication
import unnamed.ToastRunnable

internal class InstallationIdCopier(private val app: BaseApplication) :
    ComponentInitializer, AppLifecycle.AppLifecycleListener, OnCompleteListener<String> {

    override fun create() = app.modules

    override fun initialize(context: Context) {
        FirebaseInstallations.getInstance().id.addOnCompleteListener(this)
    }

    override fun onComplete(task: Task<String>) {
        // Returns before task.result is read, because reading the result of a failed task throws.
        if (!task.isSuccessful) {
            Handler(Looper.getMainLooper()).post(
                ToastRunnable(BaseApplication.getInstance(), "Failed to receive Firebase Installation ID", 0)
            )

            return
        }

        // Posted to the main looper so the toast appears on the main thread; it is queued before
        // the clip is actually set.
        Handler(Looper.getMainLooper()).post(
            ToastRunnable(BaseApplication.getInstance(), "Firebase Installation ID copied to clipboard!", 0)
        )

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Installation ID", task.result)
        clipboard.setPrimaryClip(clip)

        // The raw ID goes to standard output only when debug settings are enabled.
        if (DebugSettings.isEnabled) {
            println("Firebase installation id: ${task.result}")
        }
    }
}
