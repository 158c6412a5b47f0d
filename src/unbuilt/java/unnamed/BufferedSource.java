package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A reading interface that is also a ReadableByteChannel and can be viewed as an InputStream.
 * Counts and offsets are long, so they can exceed Integer.MAX_VALUE.
 */
public interface BufferedSource extends DataSource, ReadableByteChannel {
    Buffer2 buffer();
    int select(SelectOptions options);
    boolean exhausted();
    void require(long byteCount);
    boolean request(long byteCount);
    byte readByte();
    short readShort();
    int readInt();
    long readAll(DataSink sink);
    String readUtf8();
    String readString(Charset charset);
    String readUtf8Line();
    String readUtf8Bytes(long byteLength);
    byte[] readByteArray();
    ByteSequence readByteString();
    ByteSequence readByteStringCount(long byteCount);
    long bufferSize();
    boolean rangeEquals(long offset, ByteSequence bytes);
    InputStream inputStream();
    void skip(long byteCount);
}
