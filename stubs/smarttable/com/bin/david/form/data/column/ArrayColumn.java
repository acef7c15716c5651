// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// a column whose "a.b.c" path runs through lists; the cell shows all the
// values found, separated by commas.
package com.bin.david.form.data.column;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Joins every value found into one comma-separated text, whereas SmartTable's ArrayColumn lays the
 * array's values out in cells of their own.
 */
public class ArrayColumn<T> extends Column<T> {

    public ArrayColumn(String columnName, String fieldName) {
        super(columnName, fieldName);
    }

    @Override
    public String getText(Object row) {
        List<Object> values = new ArrayList<>();
        collect(row, getFieldName().split("\\."), 0, values);
        StringBuilder text = new StringBuilder();
        for (Object v : values) {
            if (text.length() > 0) text.append(", ");
            text.append(v);
        }
        return text.toString();
    }

    private static void collect(Object value, String[] path, int index, List<Object> out) {
        if (value == null) return;
        if (value instanceof Collection || value instanceof Object[]) {
            Collection<?> items = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
            for (Object item : items) collect(item, path, index, out);
            return;
        }
        if (index == path.length) {
            out.add(value);
            return;
        }
        collect(readField(value, path[index]), path, index + 1, out);
    }
}
