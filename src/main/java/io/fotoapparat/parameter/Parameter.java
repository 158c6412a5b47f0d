/*
 * Builds toString from the runtime class as SuperclassName.ClassName, e.g. a direct subclass Zoom
 * prints Parameter.Zoom.
 */
package io.fotoapparat.parameter;

public class Parameter {
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        Class superclass = getClass().getSuperclass();
        return stringBuilder.append(superclass != null ? superclass.getSimpleName() : null).append('.').append(getClass().getSimpleName()).toString();
    }
}
