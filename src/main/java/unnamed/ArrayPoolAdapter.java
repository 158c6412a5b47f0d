package unnamed;

/**
 * What an array pool needs to know of one array type (Glide's package-private ArrayAdapterInterface,
 * which a class outside Glide's package can't implement). Only what ByteArrayPoolConfig overrides.
 */
public interface ArrayPoolAdapter {
    String getTag();

    int getElementSizeInBytes();

    int getArrayLength(Object array);

    Object newArray(int length);
}
