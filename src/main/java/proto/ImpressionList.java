/*
 * Holds the given impression list and hands back that same list, with no copy and no null check.
 */
package proto;

import java.util.List;

/** A list of impressions. */
public final class ImpressionList {
    private final List<Object> impressions;

    public ImpressionList(List<Object> impressions) {
        this.impressions = impressions;
    }

    public List<Object> getImpressions() {
        return impressions;
    }
}
