/*
 * Holds two values, either of which may be null, and compares pairs by value, so they work as map
 * keys or set members.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Factory for a text and drawable pair; the two values are stored as first and second.
     */
    public static ObjectPair of(CharSequence charSequence, Drawable drawable) {
        return new ObjectPair(charSequence, drawable);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only instanceof is checked, so an instance of any ObjectPair subclass can compare equal.
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair pair = (ObjectPair) obj;
        return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // Null elements hash as 0 and the two hashes are XORed, so (a, b) and (b, a) share a hash,
        // and a pair of two equal elements hashes to 0.
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        return obj2 != null ? hashCode ^ obj2.hashCode() : hashCode;
    }

    @Override
    public final String toString() {
        // Example: first "x" and second null give Pair{x null}.
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(this.first);
        sb.append(" ");
        sb.append(this.second);
        sb.append("}");
        return sb.toString();
    }
}
