package app.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds objects from the type arguments a class gives its generic superclass, such as the
 * presenter and model of a screen.
 */
public class GenericUtils {

    /**
     * Instantiates the i-th type argument of o's generic superclass with its no-argument
     * constructor. Returns null when the superclass is raw, the argument is no concrete class, or
     * the class cannot be instantiated.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Object o, int i) {
        // Only the direct superclass is read: a class two levels below the one that fixes the type
        // arguments gets null.
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        // A type variable or a parameterized argument such as List<String> is no Class and yields
        // null; a negative i throws.
        if (i >= args.length || !(args[i] instanceof Class)) {
            return null;
        }
        try {
            // Exceptions the constructor itself throws are passed on by Class.newInstance, not
            // caught here.
            return ((Class<T>) args[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
