// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// draws the bars and lines of a bar, line or combined chart, and their value texts.
package com.github.mikephil.charting.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.DataRenderer;

/**
 * Draws bars, lines, value texts and highlights through the chart's pixel mapping; bar shadows and
 * stepped lines are not drawn, unlike the library.
 */
class BarLineDataRenderer extends DataRenderer {
    private final BarLineChartBase<?> mChart;
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    BarLineDataRenderer(BarLineChartBase<?> chart) {
        super(chart.getAnimator(), chart.getViewPortHandler());
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData bars = mChart.getBarDataForRenderer();
        if (bars != null) {
            for (IBarDataSet set : bars.getDataSets()) drawBars(c, bars, set);
        }
        LineData lines = mChart.getLineDataForRenderer();
        if (lines != null) {
            for (ILineDataSet set : lines.getDataSets()) drawLine(c, set);
        }
    }

    private RectF barRect(BarData bars, Entry e) {
        float half = bars.getBarWidth() / 2f;
        float left = mChart.pixelX(e.getX() - half);
        float right = mChart.pixelX(e.getX() + half);
        float top = mChart.pixelY(Math.max(e.getY(), 0f));
        float bottom = mChart.pixelY(Math.min(e.getY(), 0f));
        return new RectF(left, Math.min(top, bottom), right, Math.max(top, bottom));
    }

    private void drawBars(Canvas c, BarData bars, IBarDataSet set) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            RectF r = barRect(bars, e);
            GradientColor gradient = set.getGradientColor(i);
            if (gradient != null) {
                mRenderPaint.setShader(new LinearGradient(r.left, r.top, r.left, r.bottom,
                        gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.MIRROR));
            } else {
                mRenderPaint.setShader(null);
                mRenderPaint.setColor(set.getColor(i));
            }
            c.drawRect(r, mRenderPaint);
        }
        mRenderPaint.setShader(null);
    }

    private void drawLine(Canvas c, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) return;
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = mChart.pixelX(e.getX());
            ys[i] = mChart.pixelY(e.getY());
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            // Only CUBIC_BEZIER curves, with midpoint control points and no cubic intensity;
            // STEPPED and HORIZONTAL_BEZIER fall to straight segments, while the library draws
            // steps and horizontal curves.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (xs[i - 1] + xs[i]) / 2f;
                path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill reaches down to zero or the axis minimum; for all-negative data the library
            // fills up to the axis maximum instead.
            float base = mChart.pixelY(Math.max(0f, mChart.getAxisLeft().getAxisMinimum()));
            fill.lineTo(xs[n - 1], base);
            fill.lineTo(xs[0], base);
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(85);
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        mRenderPaint.setColor(set.getColor());
        c.drawPath(path, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            float radius = dp(set.getCircleRadius());
            for (int i = 0; i < n; i++) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(xs[i], ys[i], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(xs[i], ys[i], radius / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData bars = mChart.getBarDataForRenderer();
        if (bars != null) {
            for (int s = 0; s < bars.getDataSetCount(); s++) {
                IBarDataSet set = bars.getDataSetByIndex(s);
                if (!set.isDrawValuesEnabled()) continue;
                preparePaint(set);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    RectF r = barRect(bars, e);
                    // Values always sit outside the bar end, so
                    // BarChart.setDrawValueAboveBar(false) has no effect here, whereas the library
                    // then draws them inside the bar.
                    float y = e.getY() >= 0 ? r.top - dp(4.5f) : r.bottom + dp(4.5f) + mValuePaint.getTextSize();
                    mValuePaint.setColor(set.getValueTextColor(i));
                    c.drawText(set.getValueFormatter().getBarLabel(e), r.centerX(), y, mValuePaint);
                }
            }
        }
        LineData lines = mChart.getLineDataForRenderer();
        if (lines != null) {
            for (int s = 0; s < lines.getDataSetCount(); s++) {
                ILineDataSet set = lines.getDataSetByIndex(s);
                if (!set.isDrawValuesEnabled()) continue;
                preparePaint(set);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    mValuePaint.setColor(set.getValueTextColor(i));
                    c.drawText(set.getValueFormatter().getPointLabel(e), mChart.pixelX(e.getX()),
                            mChart.pixelY(e.getY()) - dp(set.getCircleRadius()) - dp(3f), mValuePaint);
                }
            }
        }
    }

    private void preparePaint(IDataSet<?> set) {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /** A selected bar gets a translucent dark overlay; a selected point a ring. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            Entry e = mChart.getEntryForHighlight(h);
            if (e == null) continue;
            BarData bars = mChart.getBarDataForRenderer();
            if (e instanceof BarEntry && bars != null) {
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(Color.BLACK);
                mHighlightPaint.setAlpha(60);
                c.drawRect(barRect(bars, e), mHighlightPaint);
            } else {
                // Unlike the library, which draws highlight cross-hair lines through a selected
                // point, this draws only the ring.
                mHighlightPaint.setStyle(Paint.Style.STROKE);
                mHighlightPaint.setStrokeWidth(dp(2f));
                mHighlightPaint.setColor(Color.rgb(255, 187, 115));
                c.drawCircle(mChart.pixelX(e.getX()), mChart.pixelY(e.getY()), dp(6f), mHighlightPaint);
            }
        }
    }
}
