/*
 * Bar chart preset with setBarDataSet as its entry point. It builds one unlabeled BarDataSet in a
 * single colour with values hidden, maps x indices to the given label strings, and sizes the bars
 * or zooms the view by entry count. The order of steps matters: data is set first, then
 * setChartEffect turns scaling off, sets a white background and starts 1-second animations.
 * initSetting then styles the axes, legend and description, and last the x label count is set to
 * the number of labels.
 */
package com.norverex.assistant.mp.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.List;

/**
 *
 * 柱形统计图使用
 *
 */
public class MBarChart extends BarChart {

    MarkerView markerView;

    public MBarChart(Context context) {
        super(context);
    }

    public MBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Private and called only from setBarDataSet, so the constructors leave the library's default
     * styling until data is first set.
     */
    private void initSetting() {
        //设置x轴的位置
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴间隔
        mXAxis.setGranularity(1f);
        mXAxis.setLabelCount(7);
        mXAxis.setTextSize(8);
        mXAxis.setDrawLabels(true);
        mXAxis.setLabelRotationAngle(-60);

        //设置y轴最小值
        mAxisLeft.setAxisMinimum(0);
        // Both y axes start at 0, so bar heights are measured from zero.
        mAxisRight.setAxisMinimum(0);

        //y坐标虚线
        YAxis rightAxis = mAxisRight;
        // Grid dashes are 10 units long, with 10-unit gaps and a phase of 10.
        rightAxis.enableGridDashedLine(10f, 10f, 10f);
        rightAxis.setEnabled(true);

        //图例设置
        Legend le = mLegend;
        le.setForm(Legend.LegendForm.LINE);  //设置图示
        le.setTextSize(0f);  //设置字体大小
        le.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        le.setOrientation(Legend.LegendOrientation.HORIZONTAL);  //设置显示位置
        //去除右下角描述
        Description des = mDescription;
        des.setEnabled(false);
        // des is the chart's own mDescription, so this sets the same disabled object back onto the
        // chart.
        setDescription(des);


    }

    /**
     * color fills every bar, size is the entry count that picks bar width or zoom, and labels[i]
     * is shown under x = i.
     */
    public void setBarDataSet(int color, int size, final List<BarEntry> dataset, String[] labels) {
        BarDataSet barDataSet = new BarDataSet(dataset, ""); //新建一个BarDateSet实例，构造函数传入的List<BarEntry>是一个图表中的数据集
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(0f);
        barDataSet.setFormSize(0f);
        barDataSet.setDrawValues(false); //不显示数据
        BarData barData = new BarData(barDataSet);
        barData.setValueTextSize(10f);
        //设置X轴的标签
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        mXAxis.setLabelCount(labels.length);
        // Under 10 entries the bar width is size/10 of an x unit: 4 entries give 0.4 and 9 give
        // 0.9. From 10 entries on, the width stays at the library default and the view is zoomed
        // instead.
        if (size < 10) {
            barData.setBarWidth((float) size / (float) 10); //设置barWidth
            setData(barData);
        } else {
            setData(barData);
            // Zooms only after setData, so the matrix acts on the viewport of a chart that already
            // holds data.
            setChartData(size); //根据数据个数缩放图表
        }
        setChartEffect();
        // Its label count of 7 is replaced by labels.length right after.
        initSetting();
        mXAxis.setLabelCount(labels.length);
    }

    /**
     * marker设置
     *
     * @param context
     */
    public void setMarkerView(Context context) {
    }


    //设置缩放效果，外表效果
    private void setChartEffect() {
        //设置两个轴不可缩放
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        //设置图表不可缩放
        setScaleEnabled(false);
        //设置背景
        setBackgroundColor(Color.WHITE);
        //设置x y轴动画 柱形动画表现效果
        animateY(1000, Easing.Linear); //Y轴动画
        // Both animations last 1000 ms with linear easing and restart on every setBarDataSet call.
        animateX(1000, Easing.Linear); //X轴动画
    }

    /**
     * 根据数据调整图表放大系数
     *
     * @param entryCount
     */
    private void setChartData(int entryCount) {
        // Scales x by entryCount * scalePercent and leaves y unchanged: 10 entries give 1.0 and 30
        // give 3.0, so about ten bars span the visible width.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleNum(entryCount), 1f);
        // Passes false, so no redraw is asked for here; the animateY and animateX calls that run
        // afterwards redraw the chart.
        getViewPortHandler().refresh(matrix, this, false);
    }

    /**
     * 根据数据个数设定缩放系数
     */
    private float scaleNum(int size) {
        return size * scalePercent;
    }

    /**
     * 0.1 per entry, so 10 entries mean a factor of 1 (no zoom).
     */
    private float scalePercent = 0.1f;


}
