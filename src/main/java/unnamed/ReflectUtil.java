/*
 * Reflective read of one field, looked up on the exact class given.
 */
package unnamed;

import java.lang.reflect.Field;

/** Reads a (possibly private) field declared by the given class. */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object getFieldValue(Object target, Class<?> declaringClass, String fieldName) {
        try {
            // getDeclaredField ignores superclasses, so the class passed must be the one that
            // declares the field.
            Field field = declaringClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
