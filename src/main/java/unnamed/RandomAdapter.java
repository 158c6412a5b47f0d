/*
 * Adapts the java.util.Random that the subclass gives through random() to Kotlin's Random API by
 * forwarding each call.
 */
package unnamed;

import java.util.Random;

public abstract class RandomAdapter extends kotlin.random.Random {
   @Override
   public final int nextBits(int bitCount) {
      // Keeps the top bitCount bits of a full 32-bit int, e.g. 8 bits gives a value from 0 to 255.
      return kotlin.random.RandomKt.takeUpperBits(this.random().nextInt(), bitCount);
   }

   @Override
   public final double nextDouble() {
      return this.random().nextDouble();
   }

   @Override
   public final int nextInt() {
      return this.random().nextInt();
   }

   @Override
   public final int nextInt(int until) {
      return this.random().nextInt(until);
   }

   @Override
   public final long nextLong() {
      return this.random().nextLong();
   }

   public abstract Random random();
}
