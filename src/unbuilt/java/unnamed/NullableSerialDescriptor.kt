package unnamed

// Delegates to the wrapped descriptor; only the serial name gets a trailing '?'.
internal class NullableSerialDescriptor : uh3, bw {
  private val descriptor: uh3

  private val serialName: String

  private val elementNames: Set<String>

  public constructor(descriptor: uh3) : super() {
    this.descriptor = descriptor
    // Computed once here; for example a wrapped name "Point" is reported as "Point?".
    this.serialName = descriptor.i() + "?"
    this.elementNames = Coroutines.cachedSerialNames(descriptor)
  }

  public override fun g(index: Int): List<Annotation> {
    return this.descriptor.g(index)
  }

  public override fun a(): Set<String> {
    return this.elementNames
  }

  /**
   * Always true; this is the one flag that differs from the wrapped descriptor.
   */
  public override fun b(): Boolean {
    return true
  }

  public override fun c(name: String): Int {
    return this.descriptor.c(name)
  }

  public override fun d(): ei3 {
    return this.descriptor.d()
  }

  public override fun e(): Int {
    return this.descriptor.e()
  }

  /**
   * Equal only to another wrapper around an equal descriptor; the bare wrapped descriptor never
   * equals this wrapper.
   */
  public override fun equals(other: Any?): Boolean {
    var equals = false
    if (this === other) {
      equals = true
    } else if (other !is NullableSerialDescriptor) {
      equals = false
    } else {
      val otherDescriptor = other.descriptor
      if (this.descriptor == otherDescriptor) {
        equals = true
      } else {
        equals = false
      }
    }
    return equals
  }

  public override fun f(index: Int): String {
    return this.descriptor.f(index)
  }

  public override fun h(index: Int): uh3 {
    return this.descriptor.h(index)
  }

  public override fun getAnnotations(): List<Annotation> {
    return this.descriptor.getAnnotations()
  }

  public override fun hashCode(): Int {
    // Scaled by 31 so the hash differs from the wrapped descriptor's own hash unless that is zero.
    return this.descriptor.hashCode() * 31
  }

  public override fun i(): String {
    return this.serialName
  }

  public override fun isInline(): Boolean {
    return this.descriptor.isInline
  }

  public override fun j(index: Int): Boolean {
    return this.descriptor.j(index)
  }

  public override fun toString(): String {
    return "" + this.descriptor + '?'
  }
}
