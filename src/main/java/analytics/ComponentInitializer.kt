package analytics

import android.content.Context

/**
 * Lost name, written from its implementer (InstallationIdCopier): a component started with the
 * application; create gives what it provides, initialize starts it.
 */
interface ComponentInitializer {
    fun create(): Any?

    fun initialize(context: Context)
}
