/*
 * Forwards each setValue call to PlatformCalls.apply on the inherited target, converting both
 * index and edge values to their platform forms first.
 */
package unnamed;

public class ErrorListener extends BaseErrorListener {
    @Override
    public void setValue(int i, EdgeValues edgeValues) {
        PlatformCalls.apply(target, TypeMapper.toPlatformType(i), edgeValues.toPlatform());
    }

    public ErrorListener() {
    }

    public ErrorListener(ListenerSource listenerSource) {
        super(listenerSource);
    }
}
