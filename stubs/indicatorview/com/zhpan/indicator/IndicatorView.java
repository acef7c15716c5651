// Stand-in for zhpan's viewpagerindicator IndicatorView (com.zhpan.indicator, JitPack-only): one
// rounded mark per page of a ViewPager2, the current page's in the checked colour. Slide mode and
// indicator style are accepted; the marks are always drawn as rounded bars.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Each mark takes one slider width, with a slider-width gap between marks, so 3 pages of 16 px
 * marks need 3·16·2−16 = 80 px plus padding, and the row is centred when drawn. The page callback
 * moves the checked mark, and the adapter observer recounts pages on a change, insert or remove. A
 * second setup call first drops the old pager's callback and observer. Nothing is drawn for zero
 * pages or one.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mNormalColor = 0xFFCCCCCC;
    private int mCheckedColor = 0xFF666666;
    private float mSliderWidth;
    private float mSliderHeight;
    private int mPageCount;
    private int mCurrent;
    private ViewPager2 mPager;
    /** The adapter whose changes are followed (the pager's adapter when it was set up). */
    private RecyclerView.Adapter<?> mAdapter;

    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateCount();
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSliderWidth = mSliderHeight = 8 * getResources().getDisplayMetrics().density;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    public IndicatorView setSliderWidth(float sliderWidth) {
        mSliderWidth = sliderWidth;
        requestLayout();
        return this;
    }

    public IndicatorView setSliderHeight(float sliderHeight) {
        mSliderHeight = sliderHeight;
        requestLayout();
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    /** Follows the pager's pages; the pager's adapter must already be set. */
    public void setupWithViewPager(ViewPager2 viewPager) {
        if (mPager != null) {
            mPager.unregisterOnPageChangeCallback(mPageCallback);
            if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mPager = viewPager;
        mAdapter = viewPager.getAdapter();
        viewPager.registerOnPageChangeCallback(mPageCallback);
        if (mAdapter != null) mAdapter.registerAdapterDataObserver(mDataObserver);
        mCurrent = viewPager.getCurrentItem();
        updateCount();
    }

    private void updateCount() {
        mPageCount = mPager != null && mPager.getAdapter() != null ? mPager.getAdapter().getItemCount() : 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = mPageCount == 0 ? 0 : mPageCount * mSliderWidth * 2 - mSliderWidth;
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(mSliderHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageCount <= 1) return;
        float total = mPageCount * mSliderWidth * 2 - mSliderWidth;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - mSliderHeight) / 2f;
        float radius = Math.min(mSliderWidth, mSliderHeight) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            mPaint.setColor(i == mCurrent ? mCheckedColor : mNormalColor);
            float x = left + i * mSliderWidth * 2;
            mRect.set(x, top, x + mSliderWidth, top + mSliderHeight);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
