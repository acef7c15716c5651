// Stand-in for haibin CalendarView's WeekView (com.haibin.calendarview, not served): the one-week
// row that custom week views (the app's MeizuWeekView) extend by drawing each day's selection,
// scheme and text at the cell's x.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Returns true when the scheme should still be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    final boolean drawSelected(Canvas canvas, Calendar c, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, c, x, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar c, int x, int y) {
        onDrawScheme(canvas, c, x);
    }

    @Override
    final void drawText(Canvas canvas, Calendar c, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, c, x, hasScheme, isSelected);
    }
}
