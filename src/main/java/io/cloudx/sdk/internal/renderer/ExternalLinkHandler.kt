package io.cloudx.sdk.internal.renderer

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Written from its callers (CloudXRendererNativeAd, CloudXRendererNativeAdapter; no first-commit
 * file declares it): opens an ad's click URL outside the app.
 */
internal fun interface ExternalLinkHandler {
    operator fun invoke(url: String): Result<Unit>
}

/** Opens the URL with an ACTION_VIEW intent. */
internal class ExternalLinkHandlerImpl(private val context: Context) : ExternalLinkHandler {
    override fun invoke(url: String): Result<Unit> = runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
