/*
 * Sealed base whose toString returns serialName, with serializer returning cz1.
 */
package unnamed

@gi3(cz1::class)
public sealed class SerialOption : dy1() {
    public companion object {
        public fun serializer() : o02<SerialOption> = cz1
    }

    public abstract fun serialName() : String

    public override fun toString(): String = serialName()
}
