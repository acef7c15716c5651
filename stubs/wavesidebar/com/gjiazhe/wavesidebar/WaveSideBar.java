// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar, not served): an A–Z (and #) index bar along
// one side; touching or dragging over it reports the letter under the finger (with lazy respond,
// only the letter where the finger lifts), and the touched letter is drawn pushed out by the max
// offset.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a fixed column of A–Z and # along one edge and maps touches on that column to a letter,
 * reporting it on each change or, with lazy respond, once on lift. Unlike the library, whose index
 * items can be set, the letters here are fixed. Also unlike the library, only the touched letter
 * is redrawn larger and pushed out by the max offset, while its neighbours are not shifted in a
 * wave.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /** setPosition value for a bar on the left; 0 is the right. */
    private static final int POSITION_LEFT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxOffset;
    private int mPosition;
    private boolean mLazyRespond;
    private int mCurrent = -1;
    private OnSelectIndexItemListener mListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFF969696);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(0xFF2196F3);
        mSelectedPaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
        mMaxOffset = (int) (80 * density);
    }

    public void setMaxOffset(int offset) {
        mMaxOffset = offset;
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    public void setLazyRespond(boolean lazyRespond) {
        mLazyRespond = lazyRespond;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float barWidth() {
        return mPaint.getTextSize() * 2;
    }

    private float barX() {
        return mPosition == POSITION_LEFT ? barWidth() / 2 : getWidth() - barWidth() / 2;
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(INDEX.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                boolean onBar = mPosition == POSITION_LEFT ? x < barWidth() : x > getWidth() - barWidth();
                if (!onBar) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (index != mCurrent) {
                    mCurrent = index;
                    if (!mLazyRespond && mListener != null) mListener.onSelectIndexItem(INDEX[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mLazyRespond && mListener != null) mListener.onSelectIndexItem(INDEX[index]);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mCurrent = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = barX();
        for (int i = 0; i < INDEX.length; i++) {
            float y = getPaddingTop() + h * i + h / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(INDEX[i], x, y, mPaint);
        }
        if (mCurrent >= 0) {
            float dir = mPosition == POSITION_LEFT ? 1 : -1;
            Paint.FontMetrics sfm = mSelectedPaint.getFontMetrics();
            float y = getPaddingTop() + h * mCurrent + h / 2 - (sfm.ascent + sfm.descent) / 2;
            canvas.drawText(INDEX[mCurrent], x + dir * mMaxOffset, y, mSelectedPaint);
        }
    }
}
