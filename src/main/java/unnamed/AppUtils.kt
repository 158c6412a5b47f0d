/*
 * Gathers standalone top-level helpers: compare-and-set retry loops over atomic field updaters for
 * node and job state, small Android conversions for URIs, network types and dimensions, transition
 * lookups, channel send and close wrappers, and string building. No function keeps state of its
 * own. In every compare-and-set helper, a write lands only while the field still holds the
 * caller's expected value.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.FusibleFlow

fun compareAndSetOrRetry(
    updater: AtomicReferenceFieldUpdater<AtomicNode, AtomicNode?>,
    owner: AtomicNode,
    expect: AtomicNode?,
    update: AtomicNode?
): Boolean {
    // Retries because compareAndSet can fail while the field still holds expect; the loop returns
    // false only once the field holds a different reference, compared by identity.
    do {
        if (updater.compareAndSet(owner, expect, update)) {
            return true
        }
    } while (updater.get(owner) === expect)
    return false
}

fun compareAndSetRetryBool(
    updater: AtomicReferenceFieldUpdater<AtomicNode, AtomicNode?>,
    owner: AtomicNode,
    expect: AtomicNode?,
    update: AtomicNode?
): Boolean {
    do {
        if (updater.compareAndSet(owner, expect, update)) {
            return true
        }
    } while (updater.get(owner) === expect)
    return false
}

fun newUriResource(context: Context, uri: Uri): UriResource =
    if (Build.VERSION.SDK_INT < 24) {
        UriResource(context, uri, 0)
    } else UriResource(context, uri, 1)

fun networkTypeName(networkType: Int): String {
    // Codes outside 1 to 6 give the literal text "null", not a null reference.
    return when (networkType) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }
}

fun CallbackHolder.clearCallback() {
    setCallback(null)
}

fun <E> getEmptyList(): List<E> = emptyList()

/**
 * Maps each preset transition kind to the end spec of its preset, and a custom transition to its
 * own end.
 */
val ActivityTransition.primaryFlow: TransitionSpec
    get() = when (this) {
        is PrimaryTransition -> TransitionPresets.primary().end
        is SecondaryTransition -> TransitionPresets.secondary().end
        is TertiaryTransition -> TransitionPresets.tertiary().end
        is CustomTransition -> this.end
    }
/**
 * Mirror of primaryFlow that reads the start spec instead of the end.
 */
val ActivityTransition.secondaryFlow: TransitionSpec
    get() = when (this) {
        is PrimaryTransition -> TransitionPresets.primary().start
        is SecondaryTransition -> TransitionPresets.secondary().start
        is TertiaryTransition -> TransitionPresets.tertiary().start
        is CustomTransition -> this.start
    }

/**
 * Returns true when trySend accepts the value at once; a full channel gives false without
 * suspending.
 */
fun <E> SendChannel<E>.offerOrThrow(value: E): Boolean {
    val result = trySend(value)
    if (!result.isFailure) {
        return true
    }
    // Only a closed channel carries a cause; a plain failure just reports false
    val cause = result.exceptionOrNull()
    if (cause != null) {
        throw cause
    }
    return false
}

fun Activity.checkActivityTag(tag: String?) {
}

fun Activity.checkActivityAndName(tag: String) {
}

fun Activity.checkActivityAndState(transition: ActivityTransition) {
}

fun SendChannel<*>.closeChannel(): Boolean = close(null)

/**
 * Fuses this flow with an empty context, a capacity of -3 and suspending overflow unless the
 * caller passes other values.
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> FusibleFlow<T>.collectWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow<T> = fuse(context, capacity, onBufferOverflow)

fun isRoamingOrMetered(networkType: Int): Boolean =
    when (networkType) {
        1 -> false
        2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }

/**
 * Converts with the system display metrics, so any per-context density or font scale is ignored.
 */
fun toDimensionPixels(unit: Int, value: Float): Float =
    TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

/**
 * Multiplies before the integer division, so rounding toward zero happens once:
 * 7.scaleAndOffset(3, 2, 1) is 21 / 2 + 1 = 11; a zero denominator throws ArithmeticException.
 */
fun Int.scaleAndOffset(numerator: Int, denominator: Int, offset: Int): Int =
    this * numerator / denominator + offset

fun EventParam.Companion.newKeyValueParam(
    key: String,
    value: String
): EventParam = EventParam(key, value)

/**
 * Puts memo first and the URI's string form after it, so memo "a" and a URI whose string is "b"
 * give "ab".
 */
fun Uri.appendUri(memo: String): String =
    memo.plus(this)

/**
 * Each of these appends to the receiver in place and returns the builder's whole text, including
 * anything it held before.
 */
fun StringBuilder.appendLongAndChar(first: Long, char: Char) =
    append(first).append(char).toString()

fun StringBuilder.appendLongAndString(first: Long, memo: String) =
    append(first).append(memo).toString()

fun StringBuilder.appendStringIntString(first: String, value: Int, memo: String) =
    append(first).append(value).append(memo).toString()

fun singleElementSet(element: String?): Set<String?> {
    // A fresh set always accepts the first add, so a non-null element comes back as a one-element
    // unmodifiable set; requireNonNull throws NullPointerException for null.
    val set = HashSet<String?>(1)
    Objects.requireNonNull(element)
    if (set.add(element)) {
        return Collections.unmodifiableSet(set)
    }
    Failures.invalidValue(element, "duplicate element: ")
}

fun AtomicNode?.checkNotNullValue() {
    if (this != null) {
        return
    }
    Failures.requiredValueMissing()
}

val Ref.ObjectRef<*>?.isNotNullRef: Boolean
    get() = this != null

fun Any?.isNotNull(): Boolean = this != null

fun compareAndSetVoid(
    updater: AtomicReferenceFieldUpdater<StatefulJob, Any?>,
    owner: StatefulJob,
    expect: EmptyState?,
    update: NodeListState?
) {
    // Unlike the Boolean variants, this gives up silently once the field holds something other
    // than expect.
    do {
        if (updater.compareAndSet(owner, expect, update)) {
            return
        }
    } while (updater.get(owner) === expect)
}

fun compareAndSetTyped(
    updater: AtomicReferenceFieldUpdater<NodeOwner, LinkedEntry?>,
    owner: NodeOwner,
    expect: LinkedEntry?,
    update: LinkedEntry?
) {
    do {
        if (updater.compareAndSet(owner, expect, update)) {
            return
        }
    } while (updater.get(owner) === expect)
}

fun casSetIfNull(
    updater: AtomicReferenceFieldUpdater<LinkedEntry, LinkedEntry?>,
    owner: LinkedEntry,
    update: LinkedEntry?
) {
    // Fills the slot only while it is empty; once any thread has stored a non-null value the loop
    // stops without writing.
    do {
        if (updater.compareAndSet(owner, null, update)) {
            return
        }
    } while (updater.get(owner) == null)
}

fun compareAndSetReturn(
    updater: AtomicReferenceFieldUpdater<StatefulJob, Any?>,
    owner: StatefulJob,
    expect: EmptyState?,
    update: IncompleteState?
): Boolean {
    // Returns true if the job state moved from expect to update in this call, false once another
    // thread changed the state first.
    do {
        if (updater.compareAndSet(owner, expect, update)) {
            return true
        }
    } while (updater.get(owner) === expect)
    return false
}

fun compareAndSetNode(
    updater: AtomicReferenceFieldUpdater<StatefulJob, Any?>,
    owner: StatefulJob,
    expect: NodeListState?,
    update: StatefulJob.FinishingState?
): Boolean {
    do {
        if (updater.compareAndSet(owner, expect, update)) {
            return true
        }
    } while (updater.get(owner) === expect)
    return false
}
