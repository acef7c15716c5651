/*
 * Custom WeekView cell renderer that draws each day itself. The selected day gets a filled blue
 * circle, a day with a scheme gets a blue ring and a small blurred dot in ce63737, and the day
 * number is coloured by state. onDrawSelected, onDrawScheme and onDrawText each receive the cell's
 * left x. Vertical positions come from the inherited mItemHeight and mTextBaseLine. All paints are
 * set up once in the only constructor, which takes a Context.
 */
package com.norverex.assistant.mp.ui.customviews;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.norverex.assistant.mp.R;

public class MeizuWeekView extends WeekView {

    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mSignPaint = new Paint();

    private float mRadio;
    private int mPadding;
    private float mSchemeBaseLine;

    public MeizuWeekView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.STROKE);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(getResources().getColor(R.color.blue));
        mSchemeBasicPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_1));
        // Gap between the cell edge and the circles, since radius = mItemWidth/2 - mPadding; at
        // density 3, dipToPx gives 12 px, so a 150 px cell gets a radius of 63.
        mPadding = dipToPx(getContext(), 4);
        mSignPaint.setAntiAlias(true);
        mSignPaint.setStyle(Paint.Style.FILL);
        mSignPaint.setTextAlign(Paint.Align.CENTER);
        mSignPaint.setFakeBoldText(true);
        mSignPaint.setColor(getResources().getColor(R.color.ce63737));
        // A software layer is used so the blur mask filter set on mSignPaint is rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, mSignPaint);
        // SOLID keeps the dot's shape opaque and adds a 25 px blur outside its edge.
        mSignPaint.setMaskFilter(new BlurMaskFilter(25f, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * 绘制背景
     *
     * @param canvas       canvas
     * @param calendar     日历日历calendar
     * @param x            日历Card x起点坐标
     * @param hasScheme    hasScheme 非标记的日期
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(getResources().getColor(R.color.blue));
        // Centre (x + mItemWidth/2, mItemHeight/2); for example x = 300, width 150 and height 120
        // give a centre of (375, 60).
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mItemWidth / 2 - mPadding, mSelectedPaint);
        // Returning true lets the scheme ring and dot also be drawn over a selected day.
        return true;
    }

    /**
     * 绘制标记的事件日期
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

        // The ring uses the same centre and radius as the selected fill, so the two line up on a
        // selected scheme day; its stroke is dp_1 wide.
        canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2, mItemWidth / 2 - mPadding, mSchemeBasicPaint);
        //绘制标记点
        canvas.drawCircle( mItemWidth / 2 + x, mItemHeight  - 5, 5, mSignPaint);
    }

    /**
     * 绘制文本
     *
     * @param canvas        canvas
     * @param calendar      日历calendar
     * @param x             日历Card x起点坐标
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Paint choice in order: selected gives white; a scheme gives the scheme paint in the
        // current month and the other-month paint otherwise; anything else gives the current-day,
        // current-month or other-month paint.
        if (isSelected) {

            // White text sits on the filled blue circle drawn by onDrawSelected.
            mSelectTextPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mSelectTextPaint);
        }
        else if (hasScheme) {

            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
    /**
     * dp转px
     *
     * @param context context
     * @param dpValue dp
     * @return px value
     */
    private static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 4 dp at density 2.625 is
        // 10.5 + 0.5 = 11.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
