/*
 * Abstract base whose constructor takes an optional Kotlin DefaultConstructorMarker and keeps
 * nothing from it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

public abstract class DefaultConstructorHolder(marker: DefaultConstructorMarker?)
