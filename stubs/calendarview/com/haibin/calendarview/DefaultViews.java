// Part of the stand-in for haibin CalendarView (com.haibin.calendarview, not served): the plain
// month and week views used when no custom view class is set.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Supplies the month and week views used when no class is named. Each forwards its three drawing
 * hooks to the inherited plain drawing helpers, and the week view passes 0 for y.
 */
final class DefaultViews {
    private DefaultViews() {
    }

    static final class Month extends MonthView {
        Month(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            return drawPlainSelected(canvas, x, y);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            drawPlainScheme(canvas, x, y);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            drawPlainText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    static final class Week extends WeekView {
        Week(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            return drawPlainSelected(canvas, x, 0);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            drawPlainScheme(canvas, x, 0);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            drawPlainText(canvas, calendar, x, 0, hasScheme, isSelected);
        }
    }
}
