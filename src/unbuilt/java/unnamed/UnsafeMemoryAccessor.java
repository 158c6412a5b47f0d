/*
 * An Unsafe-based accessor that reads and writes booleans and bytes through UnsafeSupport helpers
 * chosen by the platform's byte order. It stores doubles and floats as their raw long and int bit
 * patterns through getLong/putLong and getInt/putInt. It reports no support for ByteBuffer
 * operations.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public boolean getBoolean(Object target, long offset) {
    if (UnsafeSupport.IS_BIG_ENDIAN) {
      return UnsafeSupport.getBooleanBigEndian(target, offset);
    } else {
      return UnsafeSupport.getBooleanLittleEndian(target, offset);
    }
  }

  @Override
  public double getDouble(Object target, long offset) {
    // -0.0 and infinities survive a round trip through putDouble, but doubleToLongBits collapses
    // every NaN to one canonical NaN.
    return Double.longBitsToDouble(getLong(target, offset));
  }

  @Override
  public float getFloat(Object target, long offset) {
    // This reuses the int read; float NaNs are collapsed the same way by floatToIntBits when
    // stored.
    return Float.intBitsToFloat(getInt(target, offset));
  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
    if (UnsafeSupport.IS_BIG_ENDIAN) {
      // true is stored as byte 1 and false as byte 0.
      UnsafeSupport.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
    } else {
      UnsafeSupport.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
    }
  }

  @Override
  public void putByte(Object target, long offset, byte value) {
    if (UnsafeSupport.IS_BIG_ENDIAN) {
      UnsafeSupport.putByteBigEndian(target, offset, value);
    } else {
      UnsafeSupport.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public void putDouble(Object target, long offset, double value) {
    putLong(target, offset, Double.doubleToLongBits(value));
  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public boolean supportsByteBufferOperations() {
    return false;
  }
}
