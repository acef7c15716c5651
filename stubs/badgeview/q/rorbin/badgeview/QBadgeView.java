// Stand-in for BadgeView (q.rorbin.badgeview, not served): a red badge drawn in the target view's
// overlay at its top-right corner, showing a number (hidden at 0, "99+" above 99) or a text.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The library takes the target out of its parent and wraps it, together with the badge, in a new
 * container, while bindTarget here leaves the view tree as it is and only adds a drawable to the
 * target's overlay. A negative number, which the library shows as a plain dot with no text, is
 * drawn here as its digits with a minus sign, since only 0 and values above 99 are treated apart.
 */
public class QBadgeView extends View {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Badge mBadge = new Badge();
    private final OnLayoutChangeListener mFollowTarget =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    mBadge.setBounds(0, 0, right - left, bottom - top);
    private View mTarget;
    private String mText;
    private Drawable mBackground;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;
    private boolean mShowShadow = true;

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * density);
        mPadding = 5 * density;
        mOffsetX = density;
        mOffsetY = density;
    }

    private float px(float value, boolean isDpValue) {
        return isDpValue ? value * getResources().getDisplayMetrics().density : value;
    }

    public QBadgeView bindTarget(View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mBadge);
            mTarget.removeOnLayoutChangeListener(mFollowTarget);
        }
        mTarget = target;
        if (target != null) {
            mBadge.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.getOverlay().add(mBadge);
            target.addOnLayoutChangeListener(mFollowTarget);
        }
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        mText = number == 0 ? null : number > 99 ? "99+" : String.valueOf(number);
        return redraw();
    }

    public QBadgeView setBadgeText(String text) {
        mText = text;
        return redraw();
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        return redraw();
    }

    public QBadgeView setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        return redraw();
    }

    public QBadgeView setBadgeBackground(Drawable drawable) {
        mBackground = drawable;
        return redraw();
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        mPadding = px(padding, isDpValue);
        return redraw();
    }

    /** Distance of the badge from the target's top-right corner. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = px(offsetX, isDpValue);
        mOffsetY = px(offsetY, isDpValue);
        return redraw();
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        return redraw();
    }

    /** GONE or INVISIBLE hides the badge. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        redraw();
    }

    private QBadgeView redraw() {
        mBadge.invalidateSelf();
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (mText == null || getVisibility() != VISIBLE) return;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = fm.descent - fm.ascent + mPadding;
        float width = Math.max(height, mTextPaint.measureText(mText) + mPadding * 2);
        float right = bounds.right - mOffsetX;
        float top = bounds.top + mOffsetY;
        mRect.set(right - width, top, right, top + height);
        if (mBackground != null) {
            mBackground.setBounds((int) mRect.left, (int) mRect.top, (int) mRect.right, (int) mRect.bottom);
            mBackground.draw(canvas);
        } else {
            if (mShowShadow) {
                mBackgroundPaint.setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 1, 0x55000000);
            } else {
                mBackgroundPaint.clearShadowLayer();
            }
            canvas.drawRoundRect(mRect, height / 2, height / 2, mBackgroundPaint);
        }
        canvas.drawText(mText, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    /** What the target's overlay draws. */
    private final class Badge extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
