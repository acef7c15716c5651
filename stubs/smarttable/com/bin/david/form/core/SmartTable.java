// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// a View drawing a TableData as a grid: an optional title row, the column titles, then one row
// per data item. Each column is as wide as its widest text. Wider or taller tables scroll by
// dragging, fixed columns stay at the left; a tap on a cell goes to its column's listener.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private TableData<T> tableData;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private GestureDetector gestureDetector;
    private float scrollXOffset = 0f;
    private float scrollYOffset = 0f;

    // Layout worked out by measureTable.
    private int[] columnWidths = new int[0];
    private int titleHeight, columnTitleHeight, rowHeight, tableWidth, tableHeight;

    public SmartTable(Context context) {
        super(context);
        init();
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performCellClick(e.getX(), e.getY());
                return true;
            }

            // Only drags move the table in this stub, since there is no onFling and scrolling
            // stops as soon as the finger lifts, whereas the library's SmartTable carries a fling
            // on and keeps the table moving after release.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                float maxX = Math.max(0, tableWidth - getWidth());
                float maxY = Math.max(0, tableHeight - getHeight());
                if ((maxX > 0 && Math.abs(dx) > Math.abs(dy)) || (maxY > 0 && Math.abs(dy) >= Math.abs(dx))) {
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollXOffset = Math.max(0, Math.min(maxX, scrollXOffset + dx));
                scrollYOffset = Math.max(0, Math.min(maxY, scrollYOffset + dy));
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /** Shows the table (scrolled back to its top left). */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        scrollXOffset = 0f;
        scrollYOffset = 0f;
        requestLayout();
        invalidate();
    }

    // ---- layout ----

    private FontStyle titleStyle() {
        FontStyle style = config.getColumnTitleStyle();
        return style != null ? style : new FontStyle(getContext(), 13, Color.rgb(0x33, 0x33, 0x33));
    }

    private FontStyle contentStyle() {
        FontStyle style = config.getContentStyle();
        return style != null ? style : new FontStyle(getContext(), 13, Color.rgb(0x33, 0x33, 0x33));
    }

    private int textHeight(FontStyle style) {
        style.fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private void measureTable() {
        if (tableData == null) {
            columnWidths = new int[0];
            titleHeight = columnTitleHeight = rowHeight = tableWidth = tableHeight = 0;
            return;
        }
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        int hPad = config.getHorizontalPadding();
        int vPad = config.getVerticalPadding();
        FontStyle title = titleStyle();
        FontStyle content = contentStyle();
        columnWidths = new int[columns.size()];
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            title.fillPaint(paint);
            float w = paint.measureText(column.getColumnName() == null ? "" : column.getColumnName());
            content.fillPaint(paint);
            for (T row : rows) w = Math.max(w, paint.measureText(column.getText(row)));
            columnWidths[c] = (int) Math.ceil(w) + 2 * hPad;
        }
        int width = 0;
        for (int w : columnWidths) width += w;
        int min = config.getMinTableWidth();
        if (min > width && columnWidths.length > 0) {
            int extra = (min - width) / columnWidths.length;
            for (int c = 0; c < columnWidths.length; c++) columnWidths[c] += extra;
            width += extra * columnWidths.length;
        }
        tableWidth = width;
        titleHeight = config.isShowTableTitle() ? textHeight(title) + 2 * vPad : 0;
        columnTitleHeight = textHeight(title) + 2 * vPad;
        rowHeight = textHeight(content) + 2 * vPad;
        tableHeight = titleHeight + columnTitleHeight + rowHeight * rows.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        int width = resolveSize(tableWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(tableHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Left edge (px, in view coordinates) of column c after scrolling; fixed columns stick. */
    private float columnLeft(int c) {
        float natural = getPaddingLeft();
        float fixedStart = getPaddingLeft();
        List<Column> columns = tableData.getColumns();
        for (int i = 0; i < c; i++) {
            natural += columnWidths[i];
            if (columns.get(i).isFixed()) fixedStart += columnWidths[i];
        }
        float left = natural - scrollXOffset;
        if (columns.get(c).isFixed()) left = Math.max(left, fixedStart);
        return left;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) return;
        measureTable();
        List<Column> columns = tableData.getColumns();
        int top = getPaddingTop() - (int) scrollYOffset;
        if (titleHeight > 0) {
            titleStyle().fillPaint(paint);
            paint.setTextAlign(Paint.Align.CENTER);
            drawCenteredText(canvas, tableData.getTableName(), getPaddingLeft() + tableWidth / 2f - scrollXOffset, top, titleHeight);
            top += titleHeight;
        }
        // Scrolling columns first, then fixed ones over them.
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                if (column.isFixed() != (pass == 1)) continue;
                drawColumn(canvas, column, c, top);
            }
        }
    }

    private void drawColumn(Canvas canvas, Column column, int c, int top) {
        int left = (int) columnLeft(c);
        int right = left + columnWidths[c];
        if (column.isFixed()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, right, top + columnTitleHeight + rowHeight * tableData.getT().size(), paint);
        }
        rect.set(left, top, right, top + columnTitleHeight);
        if (config.getColumnTitleBackground() != null) {
            config.getColumnTitleBackground().drawBackground(canvas, rect, paint);
        }
        drawGrid(canvas, rect);
        titleStyle().fillPaint(paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        drawCenteredText(canvas, column.getColumnName(), rect.exactCenterX(), rect.top, columnTitleHeight);
        int y = top + columnTitleHeight;
        for (T row : tableData.getT()) {
            rect.set(left, y, right, y + rowHeight);
            drawGrid(canvas, rect);
            contentStyle().fillPaint(paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            drawCenteredText(canvas, column.getText(row), rect.exactCenterX(), rect.top, rowHeight);
            y += rowHeight;
        }
    }

    private void drawGrid(Canvas canvas, Rect r) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        canvas.drawRect(r, paint);
    }

    private void drawCenteredText(Canvas canvas, String text, float centerX, float top, int height) {
        if (text == null) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, centerX, top + height / 2f - (fm.ascent + fm.descent) / 2f, paint);
    }

    // ---- taps ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null || !isEnabled()) return super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void performCellClick(float x, float y) {
        List<Column> columns = tableData.getColumns();
        float rowsTop = getPaddingTop() - scrollYOffset + titleHeight + columnTitleHeight;
        if (y < rowsTop || rowHeight <= 0) return;
        int position = (int) ((y - rowsTop) / rowHeight);
        List<T> rows = tableData.getT();
        if (position < 0 || position >= rows.size()) return;
        // Fixed columns lie over the others, so they are checked first.
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                if (column.isFixed() != (pass == 0)) continue;
                float left = columnLeft(c);
                if (x >= left && x < left + columnWidths[c]) {
                    OnColumnItemClickListener listener = column.getOnColumnItemClickListener();
                    if (listener != null) {
                        T row = rows.get(position);
                        listener.onClick(column, column.getText(row), column.getValue(row), position);
                    }
                    return;
                }
            }
        }
    }
}
