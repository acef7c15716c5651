// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// how a SmartTable looks: text styles, title background, paddings (px), minimum width (px) and
// which extra rows show. Setters return the config so calls can be chained.
package com.bin.david.form.core;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

@SuppressWarnings("rawtypes")
public class TableConfig {
    private FontStyle columnTitleStyle;
    private FontStyle contentStyle;
    private IBackgroundFormat columnTitleBackground;
    private ICellBackgroundFormat<Column> countBgCellFormat;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean showTableTitle = true;
    private int minTableWidth = -1;
    private int horizontalPadding = 10;
    private int verticalPadding = 10;

    public FontStyle getColumnTitleStyle() { return columnTitleStyle; }

    public TableConfig setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
        return this;
    }

    public FontStyle getContentStyle() { return contentStyle; }

    public TableConfig setContentStyle(FontStyle style) {
        contentStyle = style;
        return this;
    }

    public IBackgroundFormat getColumnTitleBackground() { return columnTitleBackground; }

    public TableConfig setColumnTitleBackground(IBackgroundFormat background) {
        columnTitleBackground = background;
        return this;
    }

    /** Cell format of the count (totals) row, which shows only for columns that count. */
    public TableConfig setCountBgCellFormat(ICellBackgroundFormat<Column> format) {
        countBgCellFormat = format;
        return this;
    }

    /** The A, B, C… header over the columns (not drawn by this stand-in). */
    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    /** The 1, 2, 3… header beside the rows (not drawn by this stand-in). */
    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }

    public boolean isShowTableTitle() { return showTableTitle; }

    /** A row with the table's name above the column titles. */
    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public int getMinTableWidth() { return minTableWidth; }

    /** Columns widen evenly until the table is at least this wide (px); -1 for no minimum. */
    public TableConfig setMinTableWidth(int width) {
        minTableWidth = width;
        return this;
    }

    public int getHorizontalPadding() { return horizontalPadding; }

    public TableConfig setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        return this;
    }

    public int getVerticalPadding() { return verticalPadding; }

    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return this;
    }
}
