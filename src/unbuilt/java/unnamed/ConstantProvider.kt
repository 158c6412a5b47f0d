package unnamed

public class ConstantProvider(
  public val value: BoundValue
) : ConfigurableBinding {
  /**
   * Ignores context. Equality and hashCode depend only on value.
   */
  override fun resolve(context: BindingContext): Any = value

  override fun equals(other: Any?): Boolean =
    if (this === other) true
    else (other is ConstantProvider) && (value == other.value)

  override fun hashCode(): Int = value.hashCode()
}
