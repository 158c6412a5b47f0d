/*
 * Abstract float getter and setter for a named property of an object; subclasses define how it is
 * read and written.
 */
package unnamed;

public abstract class PropertyAccessor {
  final String mPropertyName;

  public PropertyAccessor(String propertyName) {
    mPropertyName = propertyName;
  }

  public abstract float getValue(Object object);

  public abstract void setValue(Object object, float value);
}
