// Stand-in for haibin CalendarView's CalendarLayout (com.haibin.calendarview, not served): holds a
// CalendarView and the content under it; shrink() folds the calendar to one week and expand()
// opens the month again, as do vertical swipes.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpand() {
        CalendarView calendar = findCalendar(this);
        return calendar == null || !calendar.isWeekMode();
    }

    /** Opens the month; false when it is already open. */
    public boolean expand() {
        CalendarView calendar = findCalendar(this);
        if (calendar == null || !calendar.isWeekMode()) return false;
        calendar.setWeekMode(false);
        return true;
    }

    /** Folds to the selected week; false when already folded. */
    public boolean shrink() {
        CalendarView calendar = findCalendar(this);
        if (calendar == null || calendar.isWeekMode()) return false;
        calendar.setWeekMode(true);
        return true;
    }

    private static CalendarView findCalendar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendar((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A clear vertical swipe up folds the calendar; down, with the content at its top, opens it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) < mTouchSlop * 3 || Math.abs(dy) < Math.abs(dx) * 2) break;
                if (dy < 0 && isExpand()) return shrink();
                if (dy > 0 && !isExpand() && !contentScrolled()) return expand();
                break;
            default:
                break;
        }
        return false;
    }

    private boolean contentScrolled() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof CalendarView) && child.canScrollVertically(-1)) return true;
        }
        return false;
    }
}
