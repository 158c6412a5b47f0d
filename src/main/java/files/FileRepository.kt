package files

import android.net.Uri
import java.io.FileDescriptor
import unnamed.BaseApplication

/** The app's access to image files. */
object FileRepository {
    /** The descriptor of [uri] opened in [mode]; any failure (e.g. a RecoverableSecurityException) as a failed Result. */
    fun openFileDescriptor(uri: Uri, mode: String): Result<FileDescriptor> = runCatching {
        BaseApplication.getInstance().contentResolver.openFileDescriptor(uri, mode)!!.fileDescriptor
    }
}
