// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the base of all charts, a View that draws its data through mRenderer, its legend and
// description, shows the no-data text while it has no data, and reports taps on values to the
// OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data, draws the legend and description or the no-data text, and turns taps into one
 * selected value reported to the listener; unlike the library, animations are skipped and at most
 * one value is highlighted.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected DataRenderer mRenderer;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;

    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mTouchEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlighted;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private GestureDetector mGestureDetector;

    final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return onDrag(distanceX, distanceY);
            }
        });
    }

    // ---- data ----

    /** Shows data (null shows the no-data text) and redraws. */
    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data: the no-data text shows. */
    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    /** Call after changing the data in place. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    // ---- components ----

    public XAxis getXAxis() { return mXAxis; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { if (desc != null) mDescription = desc; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ChartAnimator getAnimator() { return mAnimator; }

    /** The renderer that draws the data; a replacement takes over from the next frame. */
    public DataRenderer getRenderer() { return mRenderer; }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
        invalidate();
    }

    /** Extra space (dp) around the chart area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraTopOffset(float offset) { mExtraTop = offset; }
    public void setExtraBottomOffset(float offset) { mExtraBottom = offset; }
    float getExtraLeftOffset() { return dp(mExtraLeft); }
    float getExtraTopOffset() { return dp(mExtraTop); }
    float getExtraRightOffset() { return dp(mExtraRight); }
    float getExtraBottomOffset() { return dp(mExtraBottom); }

    // ---- animation: the final state is drawn straight away ----

    public void animateX(int durationMillis) { invalidate(); }
    /**
     * Each animate method only redraws the final state at once, ignoring duration and easing,
     * whereas MPAndroidChart animates the drawing phases over the duration.
     */
    public void animateY(int durationMillis) { invalidate(); }
    public void animateX(int durationMillis, Easing.EasingFunction easing) { invalidate(); }
    public void animateY(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    // ---- selection ----

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

    /** The selected values (none or one). */
    public Highlight[] getHighlighted() {
        // Gives an empty array when nothing is selected; the library returns null then, and can
        // hold several highlights at once.
        return mHighlighted == null ? new Highlight[0] : new Highlight[]{mHighlighted};
    }

    /** The highlight for a tap at (x, y) in pixels, or null when no value is there. */
    abstract Highlight getHighlightByTouchPoint(float x, float y);

    abstract Entry getEntryForHighlight(Highlight h);

    private void performTap(float x, float y) {
        if (mData == null) return;
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (h == null || e == null || h.equalTo(mHighlighted)) {
            mHighlighted = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            mHighlighted = h;
            if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** Scrolling by a drag; false when this chart does not scroll. */
    boolean onDrag(float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !isEnabled()) return false;
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setTypeface(null);
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    /** Lays out and draws the chart for the current data (never null here). */
    abstract void drawChart(Canvas canvas);

    /** The colour marks and labels the legend shows. */
    abstract List<LegendEntry> getLegendEntries();

    static final class LegendEntry {
        final String label;
        final int color;

        LegendEntry(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /** Height in pixels the legend takes below or above the chart area, 0 when not taking room. */
    float getLegendHeight(float width) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) return 0f;
        List<LegendEntry> entries = getLegendEntries();
        if (entries.isEmpty()) return 0f;
        return legendRows(entries, width).size() * legendLineHeight() + dp(mLegend.getYOffset()) * 2;
    }

    private float legendLineHeight() {
        prepareLegendPaint();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(mLegend.getFormSize())) + dp(2f);
    }

    private void prepareLegendPaint() {
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float legendEntryWidth(LegendEntry e) {
        float form = dp(mLegend.getFormSize());
        float w = mTextPaint.measureText(e.label == null ? "" : e.label);
        return (form > 0 ? form + dp(3f) : 0) + w;
    }

    private List<List<LegendEntry>> legendRows(List<LegendEntry> entries, float width) {
        prepareLegendPaint();
        float available = width - dp(mLegend.getXOffset()) * 2;
        float space = dp(mLegend.getXEntrySpace());
        List<List<LegendEntry>> rows = new ArrayList<>();
        List<LegendEntry> row = new ArrayList<>();
        float used = 0f;
        for (LegendEntry e : entries) {
            float w = legendEntryWidth(e);
            // Entries wrap into a new row whenever the next would pass the width; the library
            // keeps a horizontal legend on one line unless word wrap is enabled.
            if (!row.isEmpty() && used + space + w > available) {
                rows.add(row);
                row = new ArrayList<>();
                used = 0f;
            }
            used += (row.isEmpty() ? 0 : space) + w;
            row.add(e);
        }
        if (!row.isEmpty()) rows.add(row);
        return rows;
    }

    void drawLegend(Canvas c) {
        if (!mLegend.isEnabled()) return;
        List<LegendEntry> entries = getLegendEntries();
        if (entries.isEmpty()) return;
        float width = getWidth();
        List<List<LegendEntry>> rows = legendRows(entries, width);
        float lineHeight = legendLineHeight();
        float total = rows.size() * lineHeight;
        RectF content = mViewPortHandler.getContentRect();
        float y;
        // Any vertical alignment but TOP, CENTER included, places the legend at the bottom; the
        // library centres it vertically for CENTER.
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        if (mLegend.isDrawInsideEnabled()) {
            y = top ? content.top + dp(mLegend.getYOffset()) : content.bottom - total - dp(mLegend.getYOffset());
        } else {
            y = top ? dp(mLegend.getYOffset()) : getHeight() - total - dp(mLegend.getYOffset());
        }
        float form = dp(mLegend.getFormSize());
        float space = dp(mLegend.getXEntrySpace());
        prepareLegendPaint();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (List<LegendEntry> row : rows) {
            float rowWidth = 0f;
            for (LegendEntry e : row) rowWidth += legendEntryWidth(e);
            rowWidth += space * (row.size() - 1);
            // Any horizontal alignment but RIGHT starts at the left, so CENTER is not centred as
            // it is in the library.
            float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                    ? width - dp(mLegend.getXOffset()) - rowWidth
                    : dp(mLegend.getXOffset());
            float centerY = y + lineHeight / 2f;
            for (LegendEntry e : row) {
                if (form > 0) {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(e.color);
                    switch (mLegend.getForm()) {
                        case CIRCLE:
                            c.drawCircle(x + form / 2f, centerY, form / 2f, mLinePaint);
                            break;
                        case LINE:
                            mLinePaint.setStrokeWidth(dp(mLegend.getFormLineWidth()));
                            mLinePaint.setStyle(Paint.Style.STROKE);
                            c.drawLine(x, centerY, x + form, centerY, mLinePaint);
                            break;
                        // NONE and EMPTY forms land here too and draw a filled square; the library
                        // draws nothing for NONE and leaves an empty space for EMPTY.
                        default:
                            c.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mLinePaint);
                    }
                    x += form + dp(3f);
                }
                prepareLegendPaint();
                c.drawText(e.label == null ? "" : e.label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                x += mTextPaint.measureText(e.label == null ? "" : e.label) + space;
            }
            y += lineHeight;
        }
    }

    void drawDescription(Canvas c) {
        if (!mDescription.isEnabled() || TextUtils.isEmpty(mDescription.getText())) return;
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        PointF position = mDescription.getPosition();
        if (position != null) {
            c.drawText(mDescription.getText(), position.x, position.y, mTextPaint);
        } else {
            RectF content = mViewPortHandler.getContentRect();
            c.drawText(mDescription.getText(),
                    content.right - dp(mDescription.getXOffset()),
                    content.bottom - dp(mDescription.getYOffset()), mTextPaint);
        }
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
