/*
 * Declares a byte source that is both an okio Source and a NIO ReadableByteChannel, with buffered
 * reads on top: access to the buffer, checking or demanding byte counts, reading numbers, strings,
 * lines and byte strings, comparing ranges, skipping, and an InputStream view.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Sink;
import okio.Source;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();
    int select(Options options);
    boolean exhausted();
    void require(long byteCount);
    boolean request(long byteCount);
    byte readByte();
    short readShort();
    int readInt();
    long readAll(Sink sink);
    String readUtf8();
    String readString(Charset charset);
    String readUtf8Line();
    String readUtf8Bytes(long byteLength);
    byte[] readByteArray();
    ByteString readByteString();
    ByteString readByteStringCount(long byteCount);
    long bufferSize();
    boolean rangeEquals(long offset, ByteString bytes);
    InputStream inputStream();
    void skip(long byteCount);
}
