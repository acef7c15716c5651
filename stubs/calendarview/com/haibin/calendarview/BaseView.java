// Stand-in for haibin CalendarView's day-grid base (com.haibin.calendarview, not served): the
// paints and cell sizes that month and week views draw with, and taps, long presses and
// horizontal flings on the cells, which go to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the days out as a grid of seven columns and mRows rows, each cell a seventh of the width
 * and mItemHeight tall. Each day that is shown is drawn through drawDay and the subclass hooks.
 * Taps and long presses go to the CalendarView with the day under the finger, and hidden
 * other-month days are ignored.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mDelegate;
    List<Calendar> mItems = new ArrayList<>();
    int mRows = 1;
    private final GestureDetector mGestures;

    public BaseView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        textPaint(mCurMonthTextPaint, 0xFF333333, textSize);
        textPaint(mOtherMonthTextPaint, 0xFFBBBBBB, textSize);
        textPaint(mCurDayTextPaint, 0xFFE53935, textSize);
        textPaint(mSelectTextPaint, 0xFFFFFFFF, textSize);
        textPaint(mSchemeTextPaint, 0xFF333333, textSize);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF2196F3);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFF5722);
        mItemHeight = (int) (56 * density);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar c = itemAt(e);
                if (c != null && mDelegate != null) mDelegate.onDayClick(c);
                return c != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar c = itemAt(e);
                if (c != null && mDelegate != null) mDelegate.onDayLongClick(c);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (mDelegate == null || e1 == null || Math.abs(vx) < Math.abs(vy)) return false;
                // A fling that is mostly sideways pages forward when it moves left (negative
                // velocity) and back when it moves right. The library itself pages its month and
                // week views in a ViewPager rather than through a fling on the grid.
                mDelegate.page(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private static void textPaint(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Whether a cell is drawn and can be tapped (days of other months may be hidden). */
    boolean isShown(Calendar c) {
        return c.isCurrentMonth() || mDelegate == null || mDelegate.showsOtherMonthDays();
    }

    private Calendar itemAt(MotionEvent e) {
        if (mItemWidth <= 0 || mItemHeight <= 0) return null;
        int col = Math.min(6, (int) (e.getX() / mItemWidth));
        int row = (int) (e.getY() / mItemHeight);
        int index = row * 7 + col;
        if (col < 0 || row < 0 || index >= mItems.size()) return null;
        Calendar c = mItems.get(index);
        return isShown(c) ? c : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * mRows);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
    }

    /** Draws one day: background for the selection or the scheme, then the text. */
    void drawDay(Canvas canvas, Calendar c, int x, int y) {
        if (!isShown(c)) return;
        boolean hasScheme = c.hasScheme();
        boolean isSelected = mDelegate != null && c.equals(mDelegate.getSelectedCalendar());
        if (hasScheme) {
            mSchemePaint.setColor(c.getSchemeColor() != 0 ? c.getSchemeColor() : 0xFFFF5722);
            boolean selectedDrawn = isSelected && drawSelected(canvas, c, x, y, true);
            if (!isSelected || selectedDrawn) drawScheme(canvas, c, x, y);
        } else if (isSelected) {
            drawSelected(canvas, c, x, y, false);
        }
        drawText(canvas, c, x, y, hasScheme, isSelected);
    }

    abstract boolean drawSelected(Canvas canvas, Calendar c, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar c, int x, int y);

    abstract void drawText(Canvas canvas, Calendar c, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            drawDay(canvas, mItems.get(i), (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    // The plain look of the built-in month and week views.

    boolean drawPlainSelected(Canvas canvas, int x, int y) {
        float r = Math.min(mItemWidth, mItemHeight) / 2f - 4 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, r, mSelectedPaint);
        return true;
    }

    void drawPlainScheme(Canvas canvas, int x, int y) {
        float d = getResources().getDisplayMetrics().density;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 6 * d, 3 * d, mSchemePaint);
    }

    void drawPlainText(Canvas canvas, Calendar c, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint
                : c.isCurrentDay() ? mCurDayTextPaint
                : !c.isCurrentMonth() ? mOtherMonthTextPaint
                : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
        canvas.drawText(String.valueOf(c.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
