/*
 * Decodes bytes from an InputStream into chars through a CharsetDecoder that replaces malformed
 * and unmappable input. Bytes are read into a buffer taken from a shared pool when one is cached.
 * readChars fills a range of the caller's array and returns how many chars it wrote, or -1 at end
 * of stream. A char decoded ahead of need waits in pendingChar, and the next call writes it first.
 */
package unnamed;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public final class CharsetStreamReader {
    /**
     * Set while pendingChar holds a decoded char that has not yet been handed out.
     */
    public boolean hasPending;
    public char pendingChar;
    public final InputStream input;
    public final CharsetDecoder decoder;
    public final ByteBuffer byteBuffer;

    public CharsetStreamReader(InputStream input, Charset charset) {
        input.getClass();
        charset.getClass();
        this.input = input;
        CharsetDecoder decoder = charset.newDecoder();
        CodingErrorAction action = CodingErrorAction.REPLACE;
        this.decoder = decoder.onMalformedInput(action).onUnmappableCharacter(action);
        ByteArrayPool pool = BytePools.byteArrays;
        byte[] array;
        // The pool is locked while its last cached array is taken, and its size field drops by
        // half that array's length, e.g. 4096 for an 8192-byte array.
        synchronized (pool) {
            array = (byte[]) pool.arrays.removeLastOrNull();
            if (array != null) {
                pool.size -= array.length / 2;
            } else {
                array = null;
            }
        }

        // Without a pooled array a new 8196-byte array is used. flip sets the limit to 0, so the
        // buffer starts with no readable bytes, the first decode underflows and a read is forced.
        this.byteBuffer = ByteBuffer.wrap(array == null ? new byte[8196] : array);
        ((Buffer) this.byteBuffer).flip();
    }

    public final int readChars(char[] cs, int offset, int length) {
        try {
            cs.getClass();
            if (length == 0) {
                return 0;
            }
            // Offset 2 with length 3 on a 5-char array passes, since 2 plus 3 is 5; any bad range
            // goes to the error path below.
            if (offset >= 0 && offset < cs.length && length >= 0 && offset + length <= cs.length) {
                boolean resetDecoder = true;
                int carried;
                // A character left over from an earlier call is written first.
                if (this.hasPending) {
                    cs[offset] = this.pendingChar;
                    offset++;
                    length--;
                    this.hasPending = false;
                    if (length == 0) {
                        return 1;
                    }
                    // carried counts the pending char already written, and it is added to the
                    // value this call returns.
                    carried = 1;
                } else {
                    carried = 0;
                }
                int endOfStream = -1;
                if (length == 1) {
                    int next;
                    if (this.hasPending) {
                        this.hasPending = false;
                        next = this.pendingChar;
                    } else {
                        // Decode two chars so a surrogate pair is not split; the second one is kept.
                        char[] pair = new char[2];
                        // The recursive call takes the multi-char path below, so it can only
                        // return -1, 1 or 2.
                        int count = this.readChars(pair, 0, 2);
                        if (count != -1) {
                            if (count != 1) {
                                if (count != 2) {
                                    throw new IllegalStateException(("Unreachable state: " + count).toString());
                                }
                                this.pendingChar = pair[1];
                                this.hasPending = true;
                                next = pair[0];
                            } else {
                                next = pair[0];
                            }
                        } else {
                            next = -1;
                        }
                    }
                    if (next == -1) {
                        if (carried == 0) {
                            return -1;
                        }
                        return carried;
                    }
                    cs[offset] = (char) next;
                    return carried + 1;
                }
                // The wrap starts at position offset, so slice makes a view whose index 0 is
                // cs[offset]. charBuffer.position() then counts only the chars written in this
                // call.
                CharBuffer buffer = CharBuffer.wrap(cs, offset, length);
                CharBuffer charBuffer = buffer.position() != 0 ? buffer.slice() : buffer;
                boolean endOfInput = false;
                CharsetDecoder charsetDecoder;
                while (true) {
                    charsetDecoder = this.decoder;
                    ByteBuffer bytes = this.byteBuffer;
                    CoderResult result = charsetDecoder.decode(bytes, charBuffer, endOfInput);
                    if (result.isUnderflow()) {
                        if (!endOfInput && charBuffer.hasRemaining()) {
                            bytes.compact();
                            int read;
                            fill: {
                                try {
                                    int limit = bytes.limit();
                                    int position = bytes.position();
                                    // free is the room left after compact, e.g. a capacity of 8196
                                    // with 10 leftover bytes gives 8186.
                                    int free = position <= limit ? limit - position : 0;
                                    read = this.input.read(bytes.array(), bytes.arrayOffset() + position, free);
                                    if (read < 0) {
                                        break fill;
                                    }
                                    bytes.position(position + read);
                                } finally {
                                    ((Buffer) bytes).flip();
                                }
                                // The flip in finally has already put the buffer back in read mode
                                // on both paths, so read becomes the number of bytes now ready to
                                // decode.
                                read = bytes.remaining();
                            }
                            // At end of stream with nothing decoded and no bytes left, the loop
                            // stops. Otherwise the decoder is reset and one more pass runs with
                            // endOfInput set, so the remaining bytes are decoded.
                            if (read < 0) {
                                if (charBuffer.position() == 0 && !bytes.hasRemaining()) {
                                    break;
                                }
                                charsetDecoder.reset();
                                endOfInput = true;
                            }
                            continue;
                        }
                    } else {
                        if (!result.isOverflow()) {
                            result.throwException();
                            continue;
                        }
                        charBuffer.position();
                    }
                    // After an end-of-input pass the decoder is reset for reuse. When endOfInput
                    // is still false, the decoder keeps its state for the next call.
                    resetDecoder = endOfInput;
                    break;
                }
                if (resetDecoder) {
                    charsetDecoder.reset();
                }
                // Returns the chars decoded here plus carried; when none were decoded, the -1 end
                // marker takes the place of the count.
                return (charBuffer.position() != 0 ? charBuffer.position() : endOfStream) + carried;
            }
            StringBuilder builder = ConcurrencyUtils.startMessage("Unexpected arguments: ", offset, ", ", ", ", length);
            Preconditions.throwIllegalArgumentWithBuilder(cs.length, builder);
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it, because the cast to the type
     * parameter is erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
