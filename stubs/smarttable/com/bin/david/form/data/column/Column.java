// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// one table column: its title, the row field it shows (a field name, a
// "a.b" path, or a map key), whether it stays fixed at the left while scrolling sideways, and a
// listener for taps on its cells.
package com.bin.david.form.data.column;

import com.bin.david.form.listener.OnColumnItemClickListener;

import java.lang.reflect.Field;
import java.util.Map;

public class Column<T> {
    private String columnName;
    private final String fieldName;
    private boolean fixed;
    private OnColumnItemClickListener<T> onColumnItemClickListener;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() { return columnName; }
    public void setColumnName(String columnName) { this.columnName = columnName; }
    public String getFieldName() { return fieldName; }
    public boolean isFixed() { return fixed; }
    public void setFixed(boolean fixed) { this.fixed = fixed; }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> listener) {
        this.onColumnItemClickListener = listener;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    /** This column's value in a row, or null when the row has no such field. */
    @SuppressWarnings("unchecked")
    public T getValue(Object row) {
        Object value = row;
        for (String name : fieldName.split("\\.")) {
            value = readField(value, name);
            if (value == null) return null;
        }
        return (T) value;
    }

    /** The text shown in a row's cell. */
    public String getText(Object row) {
        Object value = getValue(row);
        return value == null ? "" : value.toString();
    }

    protected static Object readField(Object target, String name) {
        if (target == null) return null;
        if (target instanceof Map) return ((Map<?, ?>) target).get(name);
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
