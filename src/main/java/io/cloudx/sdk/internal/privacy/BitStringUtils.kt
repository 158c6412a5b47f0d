package io.cloudx.sdk.internal.privacy

/** Written from its caller (FunctionDispatcher kind 20): bytes of a privacy string as bits. */
internal object BitStringUtils {
    /** One byte as eight binary digits, high bit first: 5 gives "00000101". */
    @JvmStatic
    fun toBitString(value: Byte): String = (value.toInt() and 0xFF).toString(2).padStart(8, '0')
}
