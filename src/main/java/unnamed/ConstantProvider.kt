/*
 * A coil SizeResolver that always answers with the one size it was built with; equality and
 * hashing follow that size.
 */
package unnamed

import coil.size.Size as BoundValue
import coil.size.SizeResolver as ConfigurableBinding

public class ConstantProvider(
  public val value: BoundValue
) : ConfigurableBinding {
  override suspend fun size(): BoundValue = value

  override fun equals(other: Any?): Boolean =
    if (this === other) true
    else (other is ConstantProvider) && (value == other.value)

  override fun hashCode(): Int = value.hashCode()
}
