/*
 * Moves media images to the trash in up to three steps. The first step tries directly on the IO
 * dispatcher. On Android R and later, a system trash request then covers the leftovers the app has
 * no write permission on. A final callback receives whatever remains. trashImages drives the flow
 * and calls createTrashRequest, which either hands a PendingIntent to the launcher for user
 * consent or falls back to a second direct pass.
 */
package unnamed

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import zenvetec.mirror.entity.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageTrashHelper {
    suspend fun trashImages(
        context: Context,
        images: List<Image>,
        launcher: IntentSenderLauncher,
        onTrashed: (List<Image>) -> Unit,
        onProcessed: (List<Image>) -> Unit
    ) {
        // Holds the images the first pass returned; it is a var because the R branch narrows it.
        var cannotTrash: List<Image> = withContext(Dispatchers.IO) {
            images.trashExternalImages(context)
        }

        val trashedImages = images - cannotTrash
        if (trashedImages.isNotEmpty()) {
            onProcessed(trashedImages)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Images the app has no write access to
            val trashRequest = cannotTrash.filter {
                // Outside a binder transaction these ids are this process's own, so the check asks
                // whether the app itself holds write access to the uri.
                val perm = context.checkUriPermission(
                    it.uri,
                    Binder.getCallingPid(),
                    Binder.getCallingUid(),
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                perm != PackageManager.PERMISSION_GRANTED
            }
            if (trashRequest.isNotEmpty()) {
                createTrashRequest(
                    context.contentResolver,
                    ArrayList(trashRequest),
                    launcher,
                    onProcessed
                )
            }

            // What stays are images the app may write but could not trash; below R every leftover
            // stays.
            cannotTrash = cannotTrash - trashRequest
        }

        if (cannotTrash.isNotEmpty()) {
            onTrashed(cannotTrash)
        }
    }

    /**
     * Uses MediaStore.createTrashRequest, so callers must run on Android R or later, as
     * trashImages ensures.
     */
    suspend fun createTrashRequest(
        contentResolver: ContentResolver,
        images: ArrayList<Image>,
        launcher: IntentSenderLauncher,
        onProcessed: (List<Image>) -> Unit
    ) {
        val trashRequest: PendingIntent? = withContext(Dispatchers.IO) {
            MediaStore.createTrashRequest(contentResolver, images.map { it.uri }, true)
        }

        if (trashRequest != null) {
            launcher.launch(
                IntentSenderRequest.Builder(trashRequest).build()
            )
            // onProcessed isn't called when the consent screen is launched; only the fallback
            // below reports results from here.
            return
        }

        val trashedImages: List<Image> = withContext(Dispatchers.IO) {
            images.convertExternalImages(contentResolver)
        }
        if (trashedImages.isNotEmpty()) {
            onProcessed(trashedImages)
        }
    }
}
