/*
 * Pairs a list of items with the Source it came from.
 */
package unnamed;

import java.util.List;

public final class SourcedItems {

    public final List<?> items;
    public final Source source;

    public SourcedItems(Source source, List<?> list) {
        this.items = list;
        this.source = source;
    }
}
