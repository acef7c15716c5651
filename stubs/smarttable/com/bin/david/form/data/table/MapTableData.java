// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// a table built from a list of maps: one column per key (in the order the
// keys first appear, titled with the key), one row per map.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class MapTableData extends TableData<Object> {

    private MapTableData(String tableName, List<Object> t, List<Column> columns) {
        super(tableName, t, columns);
    }

    public static MapTableData create(String tableName, List<Object> mapList) {
        List<Object> rows = mapList == null ? new ArrayList<>() : mapList;
        Set<String> keys = new LinkedHashSet<>();
        for (Object row : rows) {
            if (row instanceof Map) {
                for (Object key : ((Map<?, ?>) row).keySet()) keys.add(String.valueOf(key));
            }
        }
        List<Column> columns = new ArrayList<>();
        for (String key : keys) columns.add(new Column<Object>(key, key));
        return new MapTableData(tableName, rows, columns);
    }
}
