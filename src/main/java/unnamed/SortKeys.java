package unnamed;

/**
 * Lost type whose Key ByKeyComparator orders; only the key it reads is written.
 */
public final class SortKeys {
    public static final class Key {
        public Comparable key;
    }
}
