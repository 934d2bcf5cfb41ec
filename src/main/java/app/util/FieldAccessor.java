package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldAccessor {
    public Field field;
    public Object target;

    public FieldAccessor(Field field, Object target) {
        this.field = field;
        this.target = target;
    }

    /**
     * Starts a chain with no field; calling findField on the result reads a field from the given
     * object.
     */
    public static FieldAccessor wrap(Object target) {
        return new FieldAccessor(null, target);
    }

    @Override
    public void finalize() throws Throwable {
        if (field != null) {
            field.setAccessible(false);
        }
        super.finalize();
    }

    /**
     * Walks up the class chain until a declared field with this name is found. If none exists,
     * field stays null and the dereference below throws. An accessor with a null target is then
     * returned, so asString and cast give null.
     */
    public FieldAccessor findField(String name) {
        if (target == null) {
            return this;
        }
        Field field = null;
        Class clazz = target.getClass();

        while (field == null && clazz != null) {
            try {
                field = clazz.getDeclaredField(name);
                for (Field f : clazz.getDeclaredFields()) {

                }

            } catch (Throwable t) {
                clazz = clazz.getSuperclass();
            }
        }
        try {
            field.setAccessible(true);

            // Static fields are read without an instance.
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                //静态变量
                return new FieldAccessor(field, field.get(null));
            } else {
                return new FieldAccessor(field, field.get(target));
            }

        } catch (Throwable e) {
            return new FieldAccessor(null, null);
        }

    }

    public String asString() {
        try {
            return (String) cast(String.class);
        } catch (Exception e) {
            return null;
        }
    }

    public Object cast(Class clazz) {
        if (target == null) {
            return null;
        }
        try {
            return clazz.cast(target);

        } catch (ClassCastException e) {
            return null;
        }

    }

}
