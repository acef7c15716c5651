// Stand-in for SwipeDelMenuLayout's SwipeMenuLayout (com.mcxtzhang.swipemenulib, JitPack-only): a
// list row whose first child is the content and whose other children are menu buttons hidden to
// its right; a left swipe reveals them, a right swipe or a tap on the content hides them. Only one
// row is open at a time.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Offers none of the library's options, such as swipe direction, iOS-style blocking or turning the
 * swipe off, and none of its public close methods such as smoothClose and quickClose; the menu
 * always sits to the right of the content.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static WeakReference<SwipeMenuLayout> sOpen = new WeakReference<>(null);

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownScroll;
    private boolean mDragging;
    private int mMenuWidth;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        if (getScrollX() > mMenuWidth) scrollTo(mMenuWidth, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + w, height);
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // A tap on the content of an open row only closes it.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || checkDrag(ev)) {
                    int x = (int) (mDownScroll - (ev.getX() - mDownX));
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle(getScrollX() > mMenuWidth / 2);
                } else if (getScrollX() > 0) {
                    settle(false);
                }
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownScroll = getScrollX();
        mDragging = false;
        if (mAnimator != null) mAnimator.cancel();
        SwipeMenuLayout open = sOpen.get();
        if (open != null && open != this) open.settle(false);
    }

    private boolean checkDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    private void settle(boolean open) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(getScrollX(), open ? mMenuWidth : 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        mAnimator.start();
        if (open) {
            sOpen = new WeakReference<>(this);
        } else if (sOpen.get() == this) {
            sOpen.clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        scrollTo(0, 0);
        if (sOpen.get() == this) sOpen.clear();
        super.onDetachedFromWindow();
    }
}
