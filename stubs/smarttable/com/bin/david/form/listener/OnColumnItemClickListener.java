// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// told when a cell of a column is tapped: the column, the cell's text, its
// value and the row's position in the data list.
package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
