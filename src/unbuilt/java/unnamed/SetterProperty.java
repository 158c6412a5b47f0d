package unnamed;

/**
 * A mutable property that also exposes its setter.
 */
public interface SetterProperty extends MutableCallableProperty, PermissionRequest {
   PropertySetter getSetter();
}
