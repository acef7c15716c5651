// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// a pie (or ring) chart View. Slices start at the top and run clockwise; a tap selects the
// slice under it. Drawing is done by mRenderer, a PieChartRenderer unless replaced.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private final RectF mCircleBox = new RectF();
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mUsePercentValues = false;
    private boolean mDrawEntryLabels = true;
    private CharSequence mCenterText = "";
    /**
     * The start angle is fixed at 270 (the top) in this stub, unlike the library's PieChart, where
     * setRotationAngle moves the first slice.
     */
    private final float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
        initRenderer();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRenderer();
    }

    private void initRenderer() {
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getHoleRadius() { return mHoleRadiusPercent; }

    /** Radius (percent) of the see-through ring around the hole. */
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public int getHoleColor() { return mHoleColor; }
    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }
    public int getTransparentCircleColor() { return mTransparentCircleColor; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    public int getTransparentCircleAlpha() { return mTransparentCircleAlpha; }

    /** Slice values are shown (and handed to formatters) as percentages of the total. */
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }

    /** Whether slice labels (PieEntry labels) are drawn on the slices. */
    public void setDrawSliceText(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }

    /** Text in the middle of the hole; may have line breaks. */
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }

    /** Where the first slice starts, degrees clockwise from 3 o'clock. */
    public float getRotationAngle() { return mRotationAngle; }

    /** The square the pie is drawn in. */
    public RectF getCircleBox() { return mCircleBox; }

    public float getRadius() { return mCircleBox.width() / 2f; }

    /** Sweep (degrees) of each slice, in entry order. */
    public float[] getDrawAngles() {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) return new float[0];
        float total = mData.getYValueSum();
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            angles[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * mAnimator.getPhaseY();
        }
        return angles;
    }

    /** Index of the selected slice, or -1. */
    public int getHighlightedIndex() {
        Highlight[] highlighted = getHighlighted();
        return highlighted.length == 0 ? -1 : (int) highlighted[0].getX();
    }

    @Override
    void drawChart(Canvas c) {
        calculateOffsets();
        mRenderer.drawData(c);
        mRenderer.drawExtras(c);
        mRenderer.drawValues(c);
        mRenderer.drawHighlighted(c, getHighlighted());
        drawLegend(c);
        drawDescription(c);
    }

    private void calculateOffsets() {
        float legend = getLegendHeight(getWidth());
        boolean legendTop = mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP;
        float left = getExtraLeftOffset();
        float right = getExtraRightOffset();
        float top = getExtraTopOffset() + (legendTop ? legend : 0f);
        float bottom = getExtraBottomOffset() + (legendTop ? 0f : legend);
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF content = mViewPortHandler.getContentRect();
        float diameter = Math.min(content.width(), content.height());
        IPieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        float radius = diameter / 2f - shift;
        if (set != null && set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            // Room for the value lines and their texts around the pie.
            radius = radius / (1f + set.getValueLinePart1Length() + 0.3f);
        }
        radius = Math.max(radius, 0f);
        float cx = content.centerX();
        float cy = content.centerY();
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    List<LegendEntry> getLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        if (set == null) return entries;
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return entries;
    }

    @Override
    Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData.getDataSet();
        if (set == null || !set.isHighlightEnabled()) return null;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > getRadius()) return null;
        double angle = Math.toDegrees(Math.atan2(y - cy, x - cx));
        angle = ((angle - mRotationAngle) % 360 + 360) % 360;
        float[] sweeps = getDrawAngles();
        float start = 0f;
        for (int i = 0; i < sweeps.length; i++) {
            if (angle >= start && angle < start + sweeps[i]) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
            start += sweeps[i];
        }
        return null;
    }

    @Override
    Entry getEntryForHighlight(Highlight h) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) h.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) return null;
        PieEntry e = set.getEntryForIndex(index);
        return e;
    }
}
