package com.norverex.assistant.mp.util.view.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Pie renderer whose slice values and entry labels may span several lines: the screens' value
 * formatters give texts such as "name 75%\n3次", and each "\n" starts a new line below the first.
 */
class MyPieChartRenderer(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : PieChartRenderer(chart, animator, viewPortHandler) {

    override fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        mValuePaint.color = color
        drawLines(c, valueText, x, y, mValuePaint)
    }

    override fun drawEntryLabel(c: Canvas, label: String, x: Float, y: Float) {
        drawLines(c, label, x, y, mEntryLabelsPaint)
    }

    private fun drawLines(c: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val lines = text.split("\n")
        val lineHeight = paint.fontMetrics.let { it.descent - it.ascent }
        for ((i, line) in lines.withIndex()) {
            c.drawText(line, x, y + i * lineHeight, paint)
        }
    }
}
