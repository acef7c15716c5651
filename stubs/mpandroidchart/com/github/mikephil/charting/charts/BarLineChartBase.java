// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the base of the charts with an x axis and left / right y axes (bar, line, combined). Lays out
// the chart area, draws grid, axis lines and labels, and scrolls sideways by dragging when the
// view port is zoomed in (ViewPortHandler.refresh).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out bar, line and combined charts, draws their grid, axes and labels, turns taps into
 * highlights and scrolls sideways by dragging once zoomed in; unlike MPAndroidChart it never zooms
 * by touch and places all y values against the left axis.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;

    private boolean mDragEnabled = true;
    /**
     * The scale, pinch and double-tap flags set below are stored but never read, so touches never
     * zoom; in the library they switch on pinch, double-tap and axis scaling.
     */
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private int mMaxVisibleCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
        initAxes();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAxes();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAxes();
    }

    private void initAxes() {
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mRenderer = new BarLineDataRenderer(this);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    /** Value texts are drawn only while fewer entries than this are in view. */
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    // ---- data access for the renderer ----

    /** The bar data shown: the chart's own for a bar chart, the bar part of combined data. */
    abstract BarData getBarDataForRenderer();

    abstract LineData getLineDataForRenderer();

    // ---- ranges and pixels ----

    /** Works out the x and y axis ranges from the data. */
    void calcMinMax() {
        mXAxis.calculate(dataXMin(), dataXMax());
        boolean empty = mData.getYMin() > mData.getYMax();
        float min = empty ? 0f : mData.getYMin();
        float max = empty ? 0f : mData.getYMax();
        // Both y axes get the range of all data sets; the library gives each axis only the sets
        // bound to it by their axis dependency.
        mAxisLeft.calculate(min, max);
        mAxisRight.calculate(min, max);
    }

    /** Smallest x of the data, 0 when there are no entries. */
    float dataXMin() {
        return mData.getXMin() > mData.getXMax() ? 0f : mData.getXMin();
    }

    /** Largest x of the data, 0 when there are no entries. */
    float dataXMax() {
        return mData.getXMin() > mData.getXMax() ? 0f : mData.getXMax();
    }

    float pixelX(float x) {
        RectF content = mViewPortHandler.getContentRect();
        float range = mXAxis.getAxisRange();
        if (range == 0f) range = 1f;
        return content.left + (x - mXAxis.getAxisMinimum()) / range * content.width() * mViewPortHandler.getScaleX()
                + mViewPortHandler.getTransX();
    }

    float pixelY(float y) {
        RectF content = mViewPortHandler.getContentRect();
        float range = mAxisLeft.getAxisRange();
        if (range == 0f) range = 1f;
        // Every y value maps through the left axis range and vertical zoom is ignored, so sets
        // bound to the right axis do not follow that axis's own scale as they do in the library.
        return content.bottom - (y - mAxisLeft.getAxisMinimum()) / range * content.height() * mAnimator.getPhaseY();
    }

    /** Pixel width of a length along the x axis. */
    float pixelWidth(float xLength) {
        float range = mXAxis.getAxisRange();
        if (range == 0f) range = 1f;
        return xLength / range * mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
    }

    boolean isDrawingValuesAllowed() {
        float visible = mData.getEntryCount() / mViewPortHandler.getScaleX();
        return visible < mMaxVisibleCount;
    }

    @Override
    boolean onDrag(float distanceX, float distanceY) {
        if (!mDragEnabled || mViewPortHandler.getScaleX() <= 1f) return false;
        if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mViewPortHandler.translateX(-distanceX);
        invalidate();
        return true;
    }

    // ---- drawing ----

    @Override
    void drawChart(Canvas c) {
        calcMinMax();
        calculateOffsets();

        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(content, mLinePaint);
        }
        drawGrid(c);

        int clip = c.save();
        c.clipRect(content);
        mRenderer.drawData(c);
        c.restoreToCount(clip);

        drawAxisLines(c);
        mRenderer.drawExtras(c);

        clip = c.save();
        c.clipRect(content.left - dp(1f), 0, content.right + dp(1f), getHeight());
        if (isDrawingValuesAllowed()) mRenderer.drawValues(c);
        mRenderer.drawHighlighted(c, getHighlighted());
        c.restoreToCount(clip);

        drawXLabels(c);
        drawYLabels(c, mAxisLeft, true);
        drawYLabels(c, mAxisRight, false);

        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(1f));
            mLinePaint.setColor(Color.BLACK);
            c.drawRect(content, mLinePaint);
        }
        drawLegend(c);
        drawDescription(c);
    }

    private void calculateOffsets() {
        float left = 0f, right = 0f, top = 0f, bottom = 0f;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) left += yLabelWidth(mAxisLeft);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) right += yLabelWidth(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = xLabelHeight() + dp(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += h;
            else top += h;
        }
        float legend = getLegendHeight(getWidth());
        if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
            top += legend;
        } else {
            bottom += legend;
        }
        float minOffset = dp(15f);
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, left + getExtraLeftOffset()),
                Math.max(minOffset, top + getExtraTopOffset()),
                Math.max(minOffset, right + getExtraRightOffset()),
                Math.max(minOffset, bottom + getExtraBottomOffset()));
    }

    private void prepareAxisPaint(AxisBase axis) {
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    private float yLabelWidth(YAxis axis) {
        prepareAxisPaint(axis);
        float max = 0f;
        float[] entries = axis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max + dp(axis.getXOffset()) * 2;
    }

    private float xLabelHeight() {
        prepareAxisPaint(mXAxis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float angle = mXAxis.getLabelRotationAngle();
        if (angle == 0f) return textHeight;
        float maxWidth = 0f;
        float[] entries = mXAxis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            maxWidth = Math.max(maxWidth, mTextPaint.measureText(mXAxis.getFormattedLabel(i)));
        }
        double rad = Math.toRadians(angle);
        return (float) (Math.abs(maxWidth * Math.sin(rad)) + Math.abs(textHeight * Math.cos(rad)));
    }

    private void setGridPaint(AxisBase axis) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setColor(axis.getGridColor());
        float[] dash = axis.getGridDash();
        mLinePaint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dp(dash[2])));
    }

    private void drawGrid(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setGridPaint(mXAxis);
            for (float v : mXAxis.getEntries()) {
                float x = pixelX(v);
                if (x >= content.left - 0.5f && x <= content.right + 0.5f) {
                    c.drawLine(x, content.top, x, content.bottom, mLinePaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                setGridPaint(axis);
                for (float v : axis.getEntries()) {
                    float y = pixelY(v);
                    c.drawLine(content.left, y, content.right, y, mLinePaint);
                }
            }
            if (axis.isDrawZeroLineEnabled()) {
                mLinePaint.setPathEffect(null);
                mLinePaint.setColor(axis.getZeroLineColor());
                float y = pixelY(0f);
                c.drawLine(content.left, y, content.right, y, mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            c.drawLine(content.left, y, content.right, y, mLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            c.drawLine(content.left, content.top, content.left, content.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisRight.getAxisLineColor());
            c.drawLine(content.right, content.top, content.right, content.bottom, mLinePaint);
        }
    }

    private void drawXLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        prepareAxisPaint(mXAxis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float offset = dp(mXAxis.getYOffset());
        float angle = mXAxis.getLabelRotationAngle();
        float[] entries = mXAxis.getEntries();
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.getInterval() / 2f : 0f;
        for (int i = 0; i < entries.length; i++) {
            float x = pixelX(entries[i] + shift);
            if (x < content.left - dp(1f) || x > content.right + dp(1f)) continue;
            String label = mXAxis.getFormattedLabel(i);
            if (label == null || label.isEmpty()) continue;
            if (angle == 0f) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? content.bottom + offset - fm.ascent : content.top - offset - fm.descent;
                c.drawText(label, x, y, mTextPaint);
            } else {
                // The label's end sits at the axis, turned by the angle.
                mTextPaint.setTextAlign(angle < 0 == bottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float y = bottom ? content.bottom + offset + (fm.descent - fm.ascent) / 2f
                        : content.top - offset - (fm.descent - fm.ascent) / 2f;
                int save = c.save();
                c.rotate(angle, x, y);
                c.drawText(label, x, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
                c.restoreToCount(save);
            }
        }
    }

    private void drawYLabels(Canvas c, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        prepareAxisPaint(axis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - dp(axis.getXOffset()) : content.right + dp(axis.getXOffset());
        float[] entries = axis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float y = pixelY(entries[i]) - (fm.ascent + fm.descent) / 2f + dp(axis.getYOffset());
            c.drawText(axis.getFormattedLabel(i), x, y, mTextPaint);
        }
    }

    @Override
    List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null) continue;
            // One entry per data set, in its getColor(), and sets without a label are left out;
            // the library adds an entry for each colour of a multicoloured set.
            entries.add(new LegendEntry(set.getLabel(), set.getColor()));
        }
        return entries;
    }

    // ---- selection ----

    @Override
    Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = mViewPortHandler.getContentRect();
        if (!content.contains(x, y)) return null;
        BarData bars = getBarDataForRenderer();
        int dataIndex = this instanceof CombinedChart ? 0 : -1;
        if (bars != null) {
            float half = pixelWidth(bars.getBarWidth()) / 2f;
            Highlight best = null;
            float bestDistance = Float.MAX_VALUE;
            List<IBarDataSet> sets = bars.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                IBarDataSet set = sets.get(s);
                if (!set.isHighlightEnabled()) continue;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float px = pixelX(e.getX());
                    // A bar counts only when the tap lies within its width; the library's bar
                    // highlighter takes the value closest in x, also between bars.
                    if (x < px - half || x > px + half) continue;
                    float distance = Math.abs(pixelY(e.getY()) - y);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = new Highlight(e.getX(), e.getY(), s, dataIndex);
                    }
                }
            }
            if (best != null) return best;
        }
        LineData lines = getLineDataForRenderer();
        if (lines != null) {
            Highlight best = null;
            // Points count only within 20 dp in x of the tap; the library's default maximum
            // highlight distance is 500 dp.
            float bestDistance = dp(20f);
            List<ILineDataSet> sets = lines.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                ILineDataSet set = sets.get(s);
                if (!set.isHighlightEnabled()) continue;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(pixelX(e.getX()) - x);
                    if (distance <= bestDistance) {
                        bestDistance = distance;
                        best = new Highlight(e.getX(), e.getY(), s, this instanceof CombinedChart ? 1 : -1);
                    }
                }
            }
            return best;
        }
        return null;
    }

    @Override
    Entry getEntryForHighlight(Highlight h) {
        ChartData<?> data = h.getDataIndex() == 1 || (h.getDataIndex() == -1 && getBarDataForRenderer() == null)
                ? getLineDataForRenderer() : getBarDataForRenderer();
        if (data == null) return null;
        IDataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }
}
