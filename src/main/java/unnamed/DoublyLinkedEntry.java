/*
 * Map entry with fixed key and value that also carries next and previous links, so entries can be
 * chained into a doubly linked list. Equality and hash are computed from key and value, and
 * setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class DoublyLinkedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public DoublyLinkedEntry next;
    public DoublyLinkedEntry previous;

    public DoublyLinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DoublyLinkedEntry)) return false;
        Object key = ((DoublyLinkedEntry) o).key;
        Object value = ((DoublyLinkedEntry) o).value;
        // Key and value are dereferenced here and in hashCode, so a null key or value throws
        // NullPointerException.
        return this.key.equals(key) && this.value.equals(value);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object object) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
