package zenvetec.mirror.view.gallery

import android.app.RecoverableSecurityException
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BaseApplication

/** Deletes the viewer's images from the MediaStore. */
object ImageDeleter {
    /**
     * Deletes each of [images]; a failure comes back as a failed Result. Where the system asks the
     * user first (another app's image), its request goes to [launcher] when there is one.
     */
    suspend fun deleteImages(images: Array<Image>, launcher: ActivityResultLauncher<IntentSenderRequest>?): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                images.forEach { BaseApplication.getInstance().contentResolver.delete(it.uri, null, null) }
            }.onFailure { e ->
                if (Build.VERSION.SDK_INT >= 29 && e is RecoverableSecurityException && launcher != null) {
                    launcher.launch(IntentSenderRequest.Builder(e.userAction.actionIntent.intentSender).build())
                }
            }
        }
}
