package report;

import java.util.Collections;
import java.util.List;

/** A report's list of items, which does not change. */
public final class ReportList<E> {
    private final List<E> items;

    public ReportList(List<E> items) {
        this.items = Collections.unmodifiableList(items);
    }
}
