package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import extensions.resolveColorStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration

/**
 * The static helpers that the decompiled code calls under this name: starting and cancelling its
 * coroutine bodies, and the context, cursor and resource lookups merged in with them.
 */
object Coroutines {
    /** Starts block in scope (in context, when given); mask is the decompiled default-argument mask. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    /** Starts block on the main thread, outside any screen's scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch(block = block)

    @JvmStatic
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        launch(scope, context, block, mask)

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> T)

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)

    /** The activity that context is, or wraps; throws when there is none. */
    @JvmStatic
    fun findActivity(context: Context): Activity {
        var current = context
        while (current !is Activity) {
            current = (current as? ContextWrapper)?.baseContext ?: throw IllegalStateException("No activity in $context")
        }
        return current
    }

    @JvmStatic
    fun getDrawable(context: Context, resourceId: Int): Drawable? = ContextCompat.getDrawable(context, resourceId)

    @JvmStatic
    fun colorFromAttr(context: Context, attr: Int): Int = context.resolveColorStateList(attr).defaultColor

    /** The font that the theme's attr names, or the default one. */
    @JvmStatic
    fun resolveTypeface(context: Context, attr: Int): Typeface {
        val value = TypedValue()
        val font = if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
            runCatching { ResourcesCompat.getFont(context, value.resourceId) }.getOrNull()
        } else null
        return font ?: Typeface.DEFAULT
    }

    @JvmStatic
    fun defaultTypeface(context: Context): Typeface = resolveTypeface(context, android.R.attr.fontFamily)

    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)

    @JvmStatic
    fun getHexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))

    @JvmStatic
    fun toDelayMillis(time: Duration): Long = if (time.isPositive()) time.inWholeMilliseconds.coerceAtLeast(1) else 0
}
