/*
 * Growable char buffer: append copies strings into an array taken from the shared pool, and
 * toString builds a String from the first length chars.
 */
package unnamed;

import java.util.Arrays;
import kotlinx.serialization.json.internal.CharArrayPool;

public final class TextBuffer implements StringSink {
   public char[] chars;
   public int length;

   public TextBuffer() {
      this.chars = CharArrayPool.INSTANCE.take();
   }

   public final void ensureCapacity(int currentLength, int extra) {
      int required = currentLength + extra;
      char[] current = this.chars;
      // Grows when the array cannot hold the required chars, to at least double the current
      // length: length 100 plus 5 needs 105, so it grows to 200.
      if (current.length <= required) {
         if (required < currentLength * 2) {
            required = currentLength * 2;
         }

         this.chars = Arrays.copyOf(current, required);
      }

   }

   public final void append(String text) {
      text.getClass();
      int count = text.length();
      if (count != 0) {
         int currentLength = this.length;
         this.ensureCapacity(currentLength, count);
         text.getChars(0, text.length(), this.chars, this.length);
         this.length += count;
      }
   }

   @Override
   public final String toString() {
      return new String(this.chars, 0, this.length);
   }
}
