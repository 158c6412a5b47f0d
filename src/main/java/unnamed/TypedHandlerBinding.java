/*
 * Immutable pairing of two classes with the ResultTransformer that handles them.
 */
package unnamed;

public final class TypedHandlerBinding {
    public final Class firstType;
    public final Class secondType;
    public final ResultTransformer handler;

    public TypedHandlerBinding(Class cls, Class cls2, ResultTransformer resultTransformer) {
        this.firstType = cls;
        this.secondType = cls2;
        this.handler = resultTransformer;
    }
}
