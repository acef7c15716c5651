// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// the rows (t) and columns of a table, and its name.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("rawtypes")
public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = columns == null ? new ArrayList<Column>() : columns;
    }

    public TableData(String tableName, List<T> t, Column... columns) {
        this(tableName, t, new ArrayList<Column>(Arrays.asList(columns)));
    }

    public String getTableName() { return tableName; }
    public List<T> getT() { return t; }
    public List<Column> getColumns() { return columns; }
}
