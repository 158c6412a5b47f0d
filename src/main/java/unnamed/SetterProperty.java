/*
 * Kotlin mutable property type that exposes its setter through getSetter.
 */
package unnamed;

import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty;

public interface SetterProperty extends KMutableProperty, KProperty {
   KMutableProperty.Setter getSetter();
}
