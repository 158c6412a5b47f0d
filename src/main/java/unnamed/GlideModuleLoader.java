/*
 * Loads a Glide module class by name through reflection and builds it with its no-argument
 * constructor. Each lookup or construction failure becomes an unchecked exception whose message
 * names the class.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class GlideModuleLoader {
    public final Context context;

    public GlideModuleLoader(Context context) {
        this.context = context;
    }

    public static void parseModule(String className) {
        Object module;
        Class cls;
        try {
            // A missing class becomes an IllegalArgumentException that carries the original
            // exception as its cause.
            cls = Class.forName(className);
            module = cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            // Null parameter types and null arguments select and call the no-argument constructor.
            module = cls.getDeclaredConstructor(null).newInstance(null);
        } catch (InstantiationException e) {
            throwModuleError(cls, e);
            // throwModuleError always throws, so this statement is never reached; it only marks
            // the catch branch as ending.
            throw null;
        } catch (IllegalAccessException e) {
            throwModuleError(cls, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwModuleError(cls, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwModuleError(cls, e);
            throw null;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    /**
     * Shared by the four reflective failure cases and never returns normally.
     */
    public static void throwModuleError(Class cls, ReflectiveOperationException exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }
}
