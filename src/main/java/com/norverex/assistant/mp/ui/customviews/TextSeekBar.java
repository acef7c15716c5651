/*
 * Read-only progress bar that prints a percentage label in its centre. setProgress and
 * setProgress1 build the label text before handing a value to the SeekBar. onDraw paints that
 * label over the normal bar. initText, run by both XML constructors, sets up the black paint and a
 * touch listener that consumes every touch.
 */
package com.norverex.assistant.mp.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.norverex.assistant.mp.util.NumUtils;
import com.norverex.assistant.mp.util.Utils;

/**
 * 中间显示百分比文字的进度条
 */
public class TextSeekBar extends AppCompatSeekBar {

    private String text;

    private Paint mPaint;

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText();
    }

    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);
    }

    /**
     * The label shows the raw double, e.g. 0.4 gives "0.4%", while the bar value is clamped.
     * Non-zero values below 1 draw as 1, so a small share never looks empty. Values strictly
     * between 99 and 100 draw as 99, so 99.6 becomes 99. Everything else goes through
     * NumUtils.getInt.
     */
    public void setProgress1(Double progress) {
        setText(progress);
        if (progress<1&&progress!=0)
            super.setProgress(1);
        else if (progress>99&&progress<100)
            super.setProgress(99);
        else
            super.setProgress(NumUtils.getInt(progress));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();

        mPaint.getTextBounds(this.text, 0, this.text.length(), rect);
        mPaint.setTextSize(Utils.sp2px(getContext(), 11));
        // Subtracting the text bounds' centre from the view's centre centres the label; y uses the
        // vertical centre because drawText takes a baseline.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.mPaint);
    }

    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.BLACK);
        // 拦截触摸，禁止拖动
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every event, so the SeekBar's own touch handling never
                // runs and the thumb cannot be dragged.
                return true;
            }
        });
    }

    private void setText(int progress) {
        // Integer math, multiplied before dividing: progress 37 with max 200 gives 3700 / 200 =
        // 18, shown as "18%".
        this.text = progress * 100 / getMax() + "%";
    }

    private void setText(Double progress) {
        // Plain double concatenation, so 50.0 gives "50.0%".
        this.text = progress + "%";
    }

}
