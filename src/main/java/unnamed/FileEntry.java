package unnamed;

/**
 * Lost type that ReportComparator (type 1) orders by its order; only that field is written.
 */
public final class FileEntry {
    public int order;
}
