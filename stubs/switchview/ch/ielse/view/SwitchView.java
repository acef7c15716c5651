// Stand-in for ch.ielse:switchbutton's SwitchView (not served): an on/off switch. A tap asks the
// OnStateChangedListener to turn it on or off (the listener then calls setOpened); with no
// listener the tap flips it directly.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (mListener == null) {
                setOpened(!mOpened);
            } else if (mOpened) {
                mListener.toggleToOff(this);
            } else {
                mListener.toggleToOn(this);
            }
        });
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float inset = h * 0.08f;
        mRect.set(0, 0, w, h);
        // Fixed colours, switched at once; the library takes its colours from layout attributes
        // and animates the thumb.
        mPaint.setColor(mOpened ? 0xFF4BD763 : 0xFFE3E3E3);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        float r = h / 2 - inset;
        float cx = mOpened ? w - inset - r : inset + r;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, h / 2, r, mPaint);
    }
}
