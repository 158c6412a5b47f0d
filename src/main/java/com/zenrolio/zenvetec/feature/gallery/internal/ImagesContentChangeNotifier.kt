/*
 * Watches the external image collection in the media store for a given lifecycle and holds an
 * onChange callback for callers. The init block passes the lifecycle and four callbacks to a
 * helper. The nested lifecycle observer registers the content observer with the content resolver
 * when started.
 */
package com.zenrolio.zenvetec.feature.gallery.internal

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callbacks.ValueFactory
import lifecycles.LifecycleHelper
import observers.ImagesContentObserver
import observers.NotifierCallback

internal class ImagesContentChangeNotifier(
    val context: Context,
    val onChange: () -> Unit,
    lifecycle: Lifecycle
) {

    /**
     * Built on first access; Kotlin's default lazy mode synchronizes that first initialization.
     */
    val mediaStoreLazy = lazy(ValueFactory(8))

    init {
        LifecycleHelper.observe(
            lifecycle,
            NotifierCallback(this, 0),
            NotifierCallback(this, 1),
            NotifierCallback(this, 2),
            NotifierCallback(this, 0)
        )
    }

    val applicationLifecycleObserver =
        object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {

            }

            // Starts watching the media store for image changes.
            override fun onStart(owner: LifecycleOwner) {
                // Passing true also reports changes to any URI beneath the external images URI,
                // not only to that URI itself.
                context.contentResolver
                    .registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        true,
                        contentObserver
                    )
            }

            override fun onStop(owner: LifecycleOwner) {

            }
        }

    val contentObserver = ImagesContentObserver(this)

    var observing = false

}
