package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldAccessor {
    public Field field;
    public Object value;

    public FieldAccessor(Field field, Object value) {
        this.field = field;
        this.value = value;
    }

    /**
     * Starts a chain with no field; calling get on the result reads a field from the given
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
     * field stays null and the dereference below throws. An accessor with a null value is then
     * returned, so asString and as give null.
     */
    public FieldAccessor get(String name) {
        if (value == null) {
            return this;
        }
        Field field = null;
        Class clazz = value.getClass();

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
                return new FieldAccessor(field, field.get(value));
            }

        } catch (Throwable e) {
            return new FieldAccessor(null, null);
        }

    }

    public String asString() {
        try {
            return as(String.class);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T as(Class<T> clazz) {
        if (value == null) {
            return null;
        }
        try {
            return clazz.cast(value);

        } catch (ClassCastException e) {
            return null;
        }

    }

    public static FieldAccessor of(Object value) {
        return wrap(value);
    }

    public FieldAccessor field(String name) {
        return get(name);
    }

    public String stringValue() {
        return asString();
    }
}
