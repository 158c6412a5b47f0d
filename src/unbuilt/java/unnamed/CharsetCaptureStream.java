/*
 * Byte buffer whose toString decodes the collected bytes as one line of text in the configured
 * charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetCaptureStream extends ByteArrayOutputStream {
    public final CharsetConfig charsetConfig;

    public CharsetCaptureStream(CharsetConfig charsetConfig, int i) {
        super(i);
        this.charsetConfig = charsetConfig;
    }

    @Override // java.io.ByteArrayOutputStream
    public final String toString() {
        int i = this.count;
        // Drop a trailing carriage return
        if (i > 0 && this.buf[i - 1] == 13) {
            // Only one CR is dropped: the bytes a, CR, CR decode as a followed by CR, and an empty
            // buffer decodes to an empty string.
            i--;
        }
        try {
            // The charset is looked up by name, and the buffer is left intact, so repeated calls
            // return the same string.
            return new String(this.buf, 0, i, this.charsetConfig.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The null return is reached only if throwAssertionError returns.
            Preconditions.throwAssertionError(e);
            return null;
        }
    }
}
