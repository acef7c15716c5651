// Stand-in for SuperTextView (com.coorchice.library, JitPack-only): a TextView drawn on a rounded
// rectangle with a fill (solid) and an outline (stroke). A layout can set them with the
// stv_corner, stv_solid, stv_stroke_width and stv_stroke_color attributes if the app declares them.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mCorner;
    private int mSolid;
    private float mStrokeWidth;
    private int mStrokeColor;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // The stv_ attributes are looked up by name at runtime, so if the app declares none
            // they keep their defaults; the library ships these attributes itself. Unlike the
            // library, setters here return nothing, so calls cannot be chained, and no drawables
            // or images are drawn.
            mCorner = dimenAttr(context, attrs, "stv_corner", 0);
            mSolid = colorAttr(context, attrs, "stv_solid", 0);
            mStrokeWidth = dimenAttr(context, attrs, "stv_stroke_width", mStrokeWidth);
            mStrokeColor = colorAttr(context, attrs, "stv_stroke_color", 0);
        }
    }

    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static float dimenAttr(Context context, AttributeSet attrs, String name, float fallback) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) return fallback;
        float v = a.getDimension(0, fallback);
        a.recycle();
        return v;
    }

    private static int colorAttr(Context context, AttributeSet attrs, String name, int fallback) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) return fallback;
        int v = a.getColor(0, fallback);
        a.recycle();
        return v;
    }

    public int getSolid() {
        return mSolid;
    }

    public void setSolid(int color) {
        mSolid = color;
        invalidate();
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2f;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        float corner = Math.min(mCorner, Math.min(getWidth(), getHeight()) / 2f);
        if (mSolid != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mSolid);
            canvas.drawRoundRect(mRect, corner, corner, mPaint);
        }
        if (mStrokeColor != 0 && mStrokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setColor(mStrokeColor);
            canvas.drawRoundRect(mRect, corner, corner, mPaint);
        }
        super.onDraw(canvas);
    }
}
