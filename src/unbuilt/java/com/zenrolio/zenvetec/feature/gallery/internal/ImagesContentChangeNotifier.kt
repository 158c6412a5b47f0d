package com.zenrolio.zenvetec.feature.gallery.internal

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callbacks.ValueFactory
import com.android.volley.toolbox.r_2
import lazyvalues.Lazies
import observers.ImagesContentObserver
import observers.NotifierCallback

internal class ImagesContentChangeNotifier(
    val context: Context,
    val onChange: () -> Unit,
    lifecycle: Lifecycle
) {

    val mediaStoreLazy = Lazies.create(ValueFactory(8))

    init {
        // This runs before applicationLifecycleObserver and contentObserver are assigned, because
        // Kotlin initializes in declaration order.
        r_2.e(
            lifecycle,
            NotifierCallback(this, 0),
            null,
            NotifierCallback(this, 1),
            NotifierCallback(this, 2),
            13
        )
    }

    val applicationLifecycleObserver =
        object : DefaultLifecycleObserver {

            override fun p(owner: LifecycleOwner) {

            }

            // Starts watching the media store for image changes.
            override fun r(owner: LifecycleOwner) {
                // Passing true also reports changes to URIs below the images collection, not only
                // the collection itself.
                context.contentResolver
                    .registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        true,
                        contentObserver
                    )
            }

            override fun s(owner: LifecycleOwner) {

            }
        }

    val contentObserver = ImagesContentObserver(this)

    var observing = false

}
