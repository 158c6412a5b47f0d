/*
 * Receives Firebase Cloud Messaging messages and, when one carries a notification payload and a
 * data "type" of "open_link" or "default", hands it to NotificationWorker as a one-time work
 * request. The title, body and type, plus the click link and image URL for link messages, go into
 * the work input under keys the worker defines. The companion helper handles the tap: when a
 * launched activity receives the worker's intent, it opens the link in a viewing app.
 */
package com.zenrolio.marketing.service

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.zenrolio.marketing.service.worker.NotificationWorker
import com.zenrolio.marketing.service.worker.NotificationWorker.Companion.BODY_KEY
import com.zenrolio.marketing.service.worker.NotificationWorker.Companion.CLICK_LINK_KEY
import com.zenrolio.marketing.service.worker.NotificationWorker.Companion.IMAGE_NAME_KEY
import com.zenrolio.marketing.service.worker.NotificationWorker.Companion.TITLE_KEY
import com.zenrolio.marketing.service.worker.NotificationWorker.Companion.TYPE_KEY
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationPromotionService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages with no notification payload are dropped here, so nothing is scheduled for
        // them.
        val notification = remoteMessage.notification ?: return
        val data = Data.Builder()
        // The type is read from the data payload, not the notification. A missing or unknown type
        // falls to the else branch and returns.
        val type = remoteMessage.data["type"]
        when (type) {
            "open_link" -> {
                // The literal "click_link" equals CLICK_LINK_KEY. If the data has no link, the
                // worker later fails its required-link check and posts nothing.
                data.putString("click_link", remoteMessage.data["click_link"])
                // Only the URL string is passed. The worker downloads the image itself.
                notification.imageUrl?.let { image -> data.putString(IMAGE_NAME_KEY, image.toString()) }
            }
            // Screen links schedule no notification
            "open_screen" -> return
            "default" -> Unit
            else -> return
        }
        // If the notification has no title or body, the worker finds no value for that key and
        // returns failure without posting.
        data.putString(TYPE_KEY, type)
        data.putString(BODY_KEY, notification.body)
        data.putString(TITLE_KEY, notification.title)
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .apply {
                // A connected network is required, so the work waits until the device is online;
                // the worker may need it to download the image.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                setConstraints(constraints)
            }
            .apply { setInputData(data.build()) }
            .build()
        // Work is enqueued without a unique name, so each accepted message gets its own separate
        // request.
        WorkManager.getInstance(applicationContext).enqueue(request)
    }

    companion object {
        /** A tap on an "open_link" notification opened [activity]: the link in the intent is opened. */
        fun openNotificationLink(activity: Activity, intent: Intent) {
            val link = intent.getStringExtra(CLICK_LINK_KEY)
            // Both extras are set only by the worker for "open_link" notifications. A "default"
            // tap carries neither, so nothing opens.
            if (intent.getStringExtra(TYPE_KEY) == "open_link" && link != null) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }
}
