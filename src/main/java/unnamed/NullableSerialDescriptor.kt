/*
 * Wraps a serialization descriptor so that it describes the same type as nullable. Element names,
 * indices, element descriptors, annotations, kind, element count and the inline flag all come
 * straight from the wrapped descriptor. isNullable is fixed at true, and the serial name is the
 * wrapped name with '?' added. Equality and hashing also rest only on the wrapped descriptor, so
 * two wrappers of equal descriptors match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.internal.cachedSerialNames

// Delegates to the wrapped descriptor; only the serial name gets a trailing '?'.
internal class NullableSerialDescriptor : SerialDescriptor, CachedNames {
  private val descriptor: SerialDescriptor

  private val nullableSerialName: String

  private val elementNames: Set<String>

  public constructor(descriptor: SerialDescriptor) : super() {
    this.descriptor = descriptor
    // Computed once; for example, a wrapped name "User" is reported as "User?".
    this.nullableSerialName = descriptor.serialName + "?"
    // Element names are cached once at construction and served through serialNames for the
    // CachedNames interface.
    this.elementNames = descriptor.cachedSerialNames()
  }

  public override fun getElementAnnotations(index: Int): List<Annotation> {
    return this.descriptor.getElementAnnotations(index)
  }

  public override val serialNames: Set<String> get() {
    return this.elementNames
  }

  public override val isNullable: Boolean get() {
    // Always true whatever the wrapped descriptor says; this flag and serialName are the only
    // values that differ from the wrapped descriptor.
    return true
  }

  public override fun getElementIndex(name: String): Int {
    return this.descriptor.getElementIndex(name)
  }

  public override val kind: SerialKind get() {
    return this.descriptor.kind
  }

  public override val elementsCount: Int get() {
    return this.descriptor.elementsCount
  }

  public override fun equals(other: Any?): Boolean {
    var equals = false
    if (this === other) {
      equals = true
    } else if (other !is NullableSerialDescriptor) {
      equals = false
    } else {
      val otherDescriptor = other.descriptor
      // A wrapper never equals its bare wrapped descriptor, only another wrapper whose wrapped
      // descriptor is equal.
      if (this.descriptor == otherDescriptor) {
        equals = true
      } else {
        equals = false
      }
    }
    return equals
  }

  public override fun getElementName(index: Int): String {
    return this.descriptor.getElementName(index)
  }

  public override fun getElementDescriptor(index: Int): SerialDescriptor {
    return this.descriptor.getElementDescriptor(index)
  }

  public override val annotations: List<Annotation> get() {
    return this.descriptor.annotations
  }

  public override fun hashCode(): Int {
    // Derived only from the wrapped descriptor, in line with equals, so wrappers of equal
    // descriptors hash the same.
    return this.descriptor.hashCode() * 31
  }

  public override val serialName: String get() {
    return this.nullableSerialName
  }

  public override val isInline: Boolean get() {
    return this.descriptor.isInline
  }

  public override fun isElementOptional(index: Int): Boolean {
    return this.descriptor.isElementOptional(index)
  }

  public override fun toString(): String {
    // Prints the wrapped descriptor's toString followed by '?', not the cached serial name.
    return "" + this.descriptor + '?'
  }
}
