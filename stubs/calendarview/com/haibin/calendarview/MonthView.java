// Stand-in for haibin CalendarView's MonthView (com.haibin.calendarview, not served): the month
// grid that custom month views (the app's MeiZuMonthView) extend by drawing each day's selection,
// scheme and text at the cell's x and y.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Returns true when the scheme should still be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final boolean drawSelected(Canvas canvas, Calendar c, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, c, x, y, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar c, int x, int y) {
        onDrawScheme(canvas, c, x, y);
    }

    @Override
    final void drawText(Canvas canvas, Calendar c, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, c, x, y, hasScheme, isSelected);
    }
}
