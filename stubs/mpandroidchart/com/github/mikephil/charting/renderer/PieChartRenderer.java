// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// draws a PieChart: slices (drawData), hole and centre text (drawExtras), value texts and
// slice labels inside or outside the slices (drawValues, each text through drawValue and
// drawEntryLabel). Subclasses override any of these.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    /** Paint for the hole and the see-through ring. */
    protected Paint mHolePaint;
    /** Paint for the slice labels. */
    protected Paint mEntryLabelsPaint;
    /** Paint for the value lines of values drawn outside the slices. */
    protected Paint mValueLinePaint;
    protected TextPaint mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setStyle(Paint.Style.FILL);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(dp(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(dp(12f));
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) return;
        RectF box = mChart.getCircleBox();
        float[] sweeps = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        float space = dp(set.getSliceSpace());
        float radius = mChart.getRadius();
        int selected = mChart.getHighlightedIndex();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < sweeps.length; i++) {
            float sweep = sweeps[i];
            if (sweep > 0f) {
                mRenderPaint.setColor(set.getColor(i));
                RectF r = box;
                if (i == selected) {
                    float shift = dp(set.getSelectionShift());
                    r = new RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift);
                }
                float gap = radius > 0 && sweeps.length > 1 ? (float) Math.toDegrees(space / radius) : 0f;
                float drawn = Math.max(sweep - gap, Math.min(sweep, 0.5f));
                c.drawArc(r, angle + gap / 2f, drawn, true, mRenderPaint);
            }
            angle += sweep;
        }
    }

    /** Draws the hole, its see-through ring and the centre text. */
    @Override
    public void drawExtras(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        float radius = mChart.getRadius();
        float cx = mChart.getCircleBox().centerX();
        float cy = mChart.getCircleBox().centerY();
        float holeRadius = radius / 100f * mChart.getHoleRadius();
        float ringRadius = radius / 100f * mChart.getTransparentCircleRadius();
        if (ringRadius > holeRadius && mChart.getTransparentCircleAlpha() > 0) {
            mHolePaint.setColor(mChart.getTransparentCircleColor());
            mHolePaint.setAlpha(mChart.getTransparentCircleAlpha());
            c.drawCircle(cx, cy, ringRadius, mHolePaint);
        }
        mHolePaint.setColor(mChart.getHoleColor());
        if (Color.alpha(mChart.getHoleColor()) > 0) c.drawCircle(cx, cy, holeRadius, mHolePaint);
        CharSequence text = mChart.getCenterText();
        if (text != null && text.length() > 0 && holeRadius > 0) {
            int width = Math.max(1, (int) (holeRadius * 2 * 0.9f));
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), mCenterTextPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            int save = c.save();
            c.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(c);
            c.restoreToCount(save);
        }
    }

    /** Value texts (and slice labels) inside the slices, or outside on value lines. */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) return;
        boolean drawValues = set.isDrawValuesEnabled();
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        if (!drawValues && !drawLabels) return;
        float radius = mChart.getRadius();
        float cx = mChart.getCircleBox().centerX();
        float cy = mChart.getCircleBox().centerY();
        float holeRadius = mChart.isDrawHoleEnabled() ? radius / 100f * mChart.getHoleRadius() : 0f;
        float insideRadius = holeRadius > 0 ? (radius + holeRadius) / 2f : radius * 0.65f;
        float total = data.getYValueSum();
        float[] sweeps = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        for (int i = 0; i < sweeps.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float mid = angle + sweeps[i] / 2f;
            angle += sweeps[i];
            if (sweeps[i] <= 0f) continue;
            double rad = Math.toRadians(mid);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float value = mChart.isUsePercentValuesEnabled() && total != 0f ? e.getY() / total * 100f : e.getY();
            String valueText = drawValues ? set.getValueFormatter().getPieLabel(value, e) : null;
            // Slice labels are always placed inside the slice here, because this stub never reads
            // the data set's x value position; in MPAndroidChart, PieDataSet's xValuePosition can
            // put labels outside, on the value line.
            String label = drawLabels ? e.getLabel() : null;
            int valueColor = set.getValueTextColor(i);
            if (outside && valueText != null) {
                float startR = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bendR = radius * (1f + set.getValueLinePart1Length());
                float x1 = cx + startR * cos, y1 = cy + startR * sin;
                float x2 = cx + bendR * cos, y2 = cy + bendR * sin;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mValueLinePaint.setStrokeWidth(dp(1f));
                mValueLinePaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : set.getValueLineColor());
                c.drawLine(x1, y1, x2, y2, mValueLinePaint);
                c.drawLine(x2, y2, x3, y2, mValueLinePaint);
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float tx = x3 + (cos >= 0 ? dp(2f) : -dp(2f));
                drawValue(c, valueText, tx, y2 - (fm.ascent + fm.descent) / 2f, valueColor);
                valueText = null;
            }
            float x = cx + insideRadius * cos;
            float y = cy + insideRadius * sin;
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            if (valueText != null && label != null) {
                drawValue(c, valueText, x, y - fm.descent, valueColor);
                drawEntryLabel(c, label, x, y - fm.ascent);
            } else if (valueText != null) {
                drawValue(c, valueText, x, y - (fm.ascent + fm.descent) / 2f, valueColor);
            } else if (label != null) {
                drawEntryLabel(c, label, x, y + lineHeight / 2f - fm.descent);
            }
        }
    }

    /** Draws one value text at x, y (the baseline) in the given color. */
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    /** Draws one slice label at x, y (the baseline). */
    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    /** The selected slice is drawn pushed out by drawData; nothing more here. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
