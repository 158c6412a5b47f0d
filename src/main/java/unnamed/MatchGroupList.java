/*
 * Presents the groups of a regex match result as a read-only list of strings, with index 0 as the
 * whole match. Size and elements are read live from the wrapped result. A group that did not take
 * part in the match reads as an empty string. The search methods return early for non-string
 * arguments and otherwise delegate to the AbstractList versions, which scan through get.
 */
package unnamed;

import kotlin.collections.AbstractList;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

public final class MatchGroupList extends AbstractList<java.lang.String> {
    public final MatchResult matcher;
    
    
    public MatchGroupList(@org.jetbrains.annotations.NotNull()
                          MatchResult matchResult) {
        super();
        this.matcher = matchResult;
    }
    
    @java.lang.Override()
    public boolean contains(@org.jetbrains.annotations.Nullable()
                            java.lang.Object element) {
        if ((element instanceof java.lang.String))
            return super.contains((java.lang.String)element);
        else
            return false;
    }

    @java.lang.Override()
    public final int getSize() {
        return this.matcher.getGroups().size();
    }
    
    @java.lang.Override()
    public java.lang.String get(int index) {
        MatchGroup group = this.matcher.getGroups().get(index);
        // A group that did not take part is null in the groups collection. That case and a null
        // value both become "", so the list never yields null.
        java.lang.String result = group != null ? group.getValue() : null;
        return (java.lang.String)(result != null? result: "");
    }
    
    @java.lang.Override()
    public int indexOf(@org.jetbrains.annotations.Nullable()
                       java.lang.Object element) {
        // A non-string can never equal an element, so it reports -1 without scanning.
        if ((element instanceof java.lang.String))
            return super.indexOf((java.lang.String)element);
        else
            return -1;
    }
    
    @java.lang.Override()
    public int lastIndexOf(@org.jetbrains.annotations.Nullable()
                           java.lang.Object element) {
        if ((element instanceof java.lang.String))
            return super.lastIndexOf((java.lang.String)element);
        else
            return -1;
    }
    
}
