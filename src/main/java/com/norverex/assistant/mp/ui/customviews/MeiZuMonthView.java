/*
 * MonthView calls the three draw hooks once per day cell and passes the cell's top-left corner.
 * mItemWidth and mItemHeight come from MonthView and give the cell's size, so every shape is
 * centred on x plus half the width and y plus half the height. The selection fill and the scheme
 * ring share radius(), so both circles are the same size. The paints are set up once in the
 * constructor, and onDrawText only refreshes the selected paint's text size.
 */
package com.norverex.assistant.mp.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.norverex.assistant.mp.R;

/**
 * Month page for the calendar view, drawn like MeizuWeekView: the selected day is a filled blue
 * circle with a white number, days with a scheme (an entry) get a blue ring with a red dot below.
 */
public class MeiZuMonthView extends MonthView {

    private final Paint mSelectedDayTextPaint = new Paint();
    private final Paint mSchemeRingPaint = new Paint();
    private final Paint mSchemeDotPaint = new Paint();
    private final int mPadding;
    private final float mDotRadius;

    public MeiZuMonthView(Context context) {
        super(context);
        // At density 3, 4dp gives 12 px and 2dp gives 6 px.
        mPadding = dipToPx(context, 4);
        mDotRadius = dipToPx(context, 2);

        mSelectedDayTextPaint.setAntiAlias(true);
        mSelectedDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedDayTextPaint.setColor(getResources().getColor(R.color.white));

        mSchemeRingPaint.setAntiAlias(true);
        mSchemeRingPaint.setStyle(Paint.Style.STROKE);
        mSchemeRingPaint.setColor(getResources().getColor(R.color.blue));
        mSchemeRingPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_1));

        mSchemeDotPaint.setAntiAlias(true);
        mSchemeDotPaint.setStyle(Paint.Style.FILL);
        mSchemeDotPaint.setColor(getResources().getColor(R.color.ce63737));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The base paint is shared, so it is given fill style and blue on every call.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(getResources().getColor(R.color.blue));
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius(), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius(), mSchemeRingPaint);
        // The dot's centre lies two dot radii above the cell bottom: in a 100 px high cell a 6 px
        // dot is centred 88 px below the cell top.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mDotRadius * 2, mDotRadius, mSchemeDotPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint;
        if (isSelected) {
            // Same size as the other numbers, white on the blue circle.
            mSelectedDayTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
            paint = mSelectedDayTextPaint;
        } else {
            // Days of the neighbouring months shown on this page use the other-month paint.
            paint = calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyphs vertically. Ascent is negative, so with ascent -30 and descent 8 the
        // baseline falls 11 px below the cell middle.
        float baseLine = y + mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, baseLine, paint);
    }

    /**
     * Half the shorter cell side, less the padding: a 120 by 100 cell with 12 px padding gives 38.
     */
    private float radius() {
        return Math.min(mItemWidth, mItemHeight) / 2f - mPadding;
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
