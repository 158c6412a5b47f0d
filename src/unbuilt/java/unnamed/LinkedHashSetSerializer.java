/*
 * Serializer for LinkedHashSet collections built on CollectionSerializerBase. It supplies an empty
 * set, counts and appends elements, and returns the set itself as the result. Its descriptor wraps
 * the element serializer's descriptor.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class LinkedHashSetSerializer extends CollectionSerializerBase {

    public final LinkedHashSetDescriptor descriptor;

    public LinkedHashSetSerializer(ValueSerializer eSerializer) {
        super(eSerializer);
        this.descriptor = new LinkedHashSetDescriptor(eSerializer.getDescriptor());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    // Trivial mapping
    @Override
    public final Object toResult(Object collection) {
        LinkedHashSet set = (LinkedHashSet) collection;
        return set;
    }

    @Override
    public final Object createEmptyCollection() {
        return new LinkedHashSet();
    }

    @Override
    public final int collectionSize(Object linkedHashSet) {
        return ((LinkedHashSet) linkedHashSet).size();
    }

    /**
     * The index is ignored. A duplicate element is dropped by the set, so the size can end up
     * smaller than the number of elements added.
     */
    @Override
    public final void addElement(int index, Object linkedHashSet, Object element) {
        ((LinkedHashSet) linkedHashSet).add(element);
    }

    @Override
    public final Object toBuilder(Object collection) {
        throw null;
    }
}
