/*
 * Static helpers that style MPAndroidChart line, combined, bar and pie charts and load data into
 * them; they keep no state of their own and act only on the chart passed in. The style methods set
 * axes, legend, offsets and touch behaviour. The data methods build new data sets or, when the
 * chart already holds data, swap in new entry values, then install x-axis label formatters and a
 * horizontal zoom chosen from the label count. That zoom is applied as a Matrix through the
 * chart's ViewPortHandler. Because several data methods replace the x-axis formatter that a style
 * method installed, call the style method first and the data method after it.
 */
package com.norverex.assistant.mp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norverex.assistant.mp.R;

import java.util.ArrayList;
import java.util.List;

public class MPChartUtils {

    /**
     * 设置未找到数据时的提示信息
     */
    public static void NotShowNoDataText(Chart mChart) {
        //没有数据的时候提示一下
        mChart.clear();
        // Redraws the chart with the blue prompt text in place of the data that clear() removed.
        mChart.notifyDataSetChanged();
        mChart.setNoDataText("你还没有记录数据");
        mChart.setNoDataTextColor(Color.BLUE);
        mChart.invalidate();
    }

    /**
     * 为CombinedChart设置多条线
     *
     * @param mCombinedChart
     * @param mLineData      多个linedata
     */
    public static void initData(CombinedChart mCombinedChart, LineData... mLineData) {
        // The CombinedData is new, so whatever the chart held before is dropped, including any bar
        // or other non-line data. Only the data sets of each LineData are carried over, so
        // settings made on a LineData object itself (formatter, text size) are lost.
        CombinedData mCombinedData = new CombinedData();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (LineData lineData : mLineData) {
            lineDataSets.addAll(lineData.getDataSets());
        }
        // All sets from every argument go into one LineData, so three LineData with two sets each
        // become a single LineData holding six lines. With no arguments the chart gets an empty
        // LineData.
        mCombinedData.setData(new LineData(lineDataSets));
        mCombinedChart.setData(mCombinedData);
        mCombinedChart.invalidate();
    }

    /**
     * 获取LineDataSet
     *
     * @param entries
     * @param label
     * @param textColor 数值字体颜色
     * @param lineColor 线条、圆点及填充颜色
     * @param isFill    是否填充背景
     */
    public static LineDataSet getLineData(List<Entry> entries, String label, int textColor, int lineColor, boolean isFill) {
        // Every colour-related property below uses lineColor except the value text colour, so a
        // line's points, fill and stroke always match.
        LineDataSet mLine = new LineDataSet(entries, label);
        mLine.setColor(lineColor);                            //线条颜色
        mLine.setValueTextColor(textColor);                           //字体颜色
        mLine.setMode(LineDataSet.Mode.LINEAR); //设置折线为直线
        mLine.setDrawValues(false); //是否显示数字
        mLine.setDrawCircles(true); //是否画点
        mLine.setDrawCircleHole(false); //是否显示空心点
        // Highlighting stays enabled so taps still select entries and reach any selection
        // listener, but the transparent highlight colour below keeps the highlight lines from
        // showing.
        mLine.setHighlightEnabled(true);//点击是否显示标记
        mLine.setHighLightColor(Color.TRANSPARENT);//点击之后的标记颜色
        // When isFill is false neither the fill flag nor the fill colour is touched, so the data
        // set keeps the library defaults.
        if (isFill) {//是否填充背景
            mLine.setDrawFilled(true);                             //允许填充
            mLine.setFillColor(lineColor);                            //填充颜色
        }
        mLine.setCircleColor(lineColor);  //圆点颜色
        mLine.setCircleRadius(3.5f); //圆点大小
        mLine.setLineWidth(1f);                                //线宽
        return mLine;
    }

    /**
     * Styles a single-series bar chart whose x positions are indexes into xLabels and whose y
     * values are fractions shown as percentages. User scaling is off, so the matrix zoom set near
     * the end is the only zoom, and dragging scrolls through the bars.
     */
    public static void configBarChart(BarChart chart, final List<String> xLabels) {
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(true);
        chart.setNoDataText("");
        //设置显示X轴
        XAxis xAxis = chart.getXAxis();
        // The label count set below equals the number of labels, and granularity 1 keeps the axis
        // from placing labels between whole x positions.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制背景网格
        xAxis.setDrawGridLines(false);
        //设置最小间距为1
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Clamps the truncated x value into the list bounds: with 5 labels, 12.7 gives 12,
                // clamped to 4, and -0.5 gives 0. The list must hold at least one label, because
                // an empty list clamps the index to -1.
                return xLabels.get(Math.min(Math.max((int) value, 0), xLabels.size() - 1));
            }
        });
        xAxis.setTextSize(8f);                              //设置文字大小
        xAxis.setTextColor(chart.getResources().getColor(R.color.char_text_color));   //设置文字颜色
        xAxis.setAxisLineColor(Color.parseColor("#4cffffff"));//设置轴线颜色
        //设置标签数量
        xAxis.setLabelCount(xLabels.size());
        //设置Y轴
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false); //是否绘制Y轴线   true：绘制  false：不绘制
        yAxis.setAxisLineColor(Color.parseColor("#4cffffff"));//设置  Y轴颜色
        yAxis.setTextColor(chart.getResources().getColor(R.color.char_text_color));
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Treats y values as fractions and truncates rather than rounds: 0.456 gives 45.6,
                // shown as "45%", and 0.999 shows as "99%".
                return new Double(value * 100).intValue() + "%";
            }
        });

        //移除右边的Y轴
        chart.getAxisRight().setEnabled(false);
        //图例样式设置
        Legend mLegend = chart.getLegend();
        //  设置显示状
        mLegend.setEnabled(false);
        // The x scale factor widens the content so only part of the bars is on screen at once. For
        // example, 12 labels fall in the second branch, scale 1.5, so about two thirds of the x
        // range is visible and the rest is reached by dragging.
        Matrix matrix = new Matrix();
        //按数据个数缩放
        if (xLabels.size() <= 10) {
            matrix.postScale(1f, 1f);
        } else if (xLabels.size() <= 15) {
            matrix.postScale(1.5f, 1f);
        } else if (xLabels.size() <= 20) {
            matrix.postScale(2f, 1f);
        } else {
            matrix.postScale(3f, 1f);
        }
        // Passing false means the zoom is applied without an immediate redraw; the animation
        // started below draws the chart.
        chart.getViewPortHandler().refresh(matrix, chart, false);

        chart.setExtraBottomOffset(10f);//距离底部10
        chart.setExtraTopOffset(30f);//距离顶部30
        chart.setFitBars(true);//x 轴最左面和最右面各有余下半个长条的距离

        //显示动画   时间1500
        chart.animateX(1500);
    }

    //初始化底层柱状图
    public static void initBarChart(BarChart mBarChart, List<BarEntry> mEntry, String barName, int color) {
        // Builds a chart that holds only this one data set, replacing any data the chart had
        // before.
        BarDataSet mBarDataSet = new BarDataSet(mEntry, barName);
        mBarDataSet.setValueTextColor(Color.WHITE);
        mBarDataSet.setColor(color);
        List<IBarDataSet> labels = new ArrayList<>();
        labels.add(mBarDataSet);

        BarData mgpaData = new BarData(labels);
        // 设置字体大小
        mgpaData.setValueTextSize(10f);
        //设置柱子宽度
        mgpaData.setBarWidth(0.1f);
        mgpaData.setValueTextColor(Color.WHITE);
        //柱形图顶部数字
        mgpaData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Uses the same truncating percent rule as the y axis in configBarChart, so 0.256
                // is drawn above its bar as "25%".
                return new Double(value * 100).intValue() + "%";
            }
        });
        mBarChart.setData(mgpaData);
        mBarChart.invalidate();
    }

    /**
     * desc:对柱状图的样式进行设置
     */
    public static void initBarChart(BarChart mBarChart, Activity activity) {
//设置节点内容位置等

        Typeface mTf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf");

        // The typeface is loaded from the assets each time this method runs, so the font file must
        // ship in the app's assets folder.
        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTypeface(mTf);
        l.setYOffset(0f);
        l.setXOffset(0f);
        l.setYEntrySpace(5f);
        l.setTextSize(9f);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTypeface(mTf);
        xAxis.setGranularity(1f);
        // Centring puts each x label between grid positions, under the middle of a group, rather
        // than on the grid line where the group starts.
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new BarChartValueFormatter());

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTextSize(9f);
        leftAxis.setTypeface(mTf);
        // Aims for about eight y labels without forcing the count, so the library can still choose
        // round values.
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new BarChartValueFormatter());
        leftAxis.setDrawGridLines(false);
        // Leaves 15 percent of the y range empty above the tallest bar, and granularity 10 keeps
        // the labels at least 10 units apart.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(10f);
    }

    /**
     * 配置柱形图 - 蒙版 （配置了的样式都是通用一样的,没有像曲线图那样还要配置坐标轴）
     */
    public static void configBarChart(BarChart mBarChart) {
        // Common style for bar charts that are always dragged horizontally. Scaling is not
        // switched off here, unlike configBarChart2.
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBorders(false);
        //设置可拖动且可以触摸，双击无法放大
        mBarChart.setDragEnabled(true);
        mBarChart.setTouchEnabled(true);
        mBarChart.setDoubleTapToZoomEnabled(false);

        // Starts zoomed to 1.5 times the width, so about two thirds of the x range is visible,
        // whatever the number of bars.
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1f);//缩放至1.5（6/4=1.5）
        mBarChart.getViewPortHandler().refresh(matrix, mBarChart, false);

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.setExtraBottomOffset(5f);

        // An empty description replaces the chart's default corner text.
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);

    }

    /**
     * 配置柱形图 - 蒙版 （配置了的样式都是通用一样的,没有像曲线图那样还要配置坐标轴）
     */
    public static void configBarChart2(BarChart mBarChart) {
        //不能旋转缩放
        //不能续通过放大后边出现空的
        mBarChart.setScaleXEnabled(false);
        // With every scale switch off, the 1.5 zoom below is fixed, so the user cannot shrink the
        // content until empty space shows at the sides.
        mBarChart.setScaleYEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBorders(false);
        //设置可拖动且可以触摸，双击无法放大
        mBarChart.setDragEnabled(true);
        mBarChart.setTouchEnabled(true);
        mBarChart.setDoubleTapToZoomEnabled(false);

        // The same fixed 1.5 horizontal zoom as configBarChart(BarChart).
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1f);//缩放至1.5（6/4=1.5）
        mBarChart.getViewPortHandler().refresh(matrix, mBarChart, false);

        mBarChart.getAxisRight().setEnabled(false);
        // Uses a larger bottom margin than configBarChart(BarChart), which uses 5.
        mBarChart.setExtraBottomOffset(15f);

        Description description = new Description();
        description.setText("");
        // The library draws value labels only while the chart's entry count is below this limit
        // times the x scale. With the 1.5 zoom set above, values show for fewer than 6 entries and
        // vanish from 6 on.
        mBarChart.setDescription(description);
        //设置每个柱状显示几个值
        mBarChart.setMaxVisibleValueCount(4);
        //取消网格线
        mBarChart.getXAxis().setDrawGridLines(false);
    }

    /**
     * 设置柱形图的数据
     *
     * @param mChart        BarChart
     * @param mActivity     用于加载字体
     * @param iBarDataSet   iBarDataSet
     * @param groupSpace    每组之间的间距
     * @param barSpace      每个组里面的bar之间的间距
     * @param barWidth      柱子宽度
     * @param mLabels       柱状图下的X轴描述
     */
    public static void setBarChartData(BarChart mChart, Activity mActivity, List<IBarDataSet> iBarDataSet,
                                       float groupSpace, float barSpace, float barWidth, String... mLabels) {
        // Like the other data methods, this needs the font in the app's assets.
        Typeface mTf = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Light.ttf");
        // The number of labels is taken as the number of groups, and it sets the x-axis range and
        // the zoom below.
        int GROUPAMOUNT = mLabels.length;
        //设置X轴显示的数值轴
        mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(mLabels));  //x轴描述
        // IndexAxisValueFormatter shows mLabels[i] only at whole x positions inside the array, so
        // the grouped x positions produced by groupBars must line up with those indexes.
        mChart.getXAxis().setLabelCount(GROUPAMOUNT);          //设置X轴显示的数值轴，如果不设置，则默认从零点开始

        // Updating the existing data keeps the earlier BarData's formatter and typeface and only
        // swaps entry values. The list passed in must hold at least as many items as the chart has
        // data sets, and the items must be BarDataSet instances, or the cast and get(i) fail.
        if ((mChart.getData() != null) && ((mChart.getData().getDataSetCount()) > 0)) {
            for (int i = 0; i < mChart.getData().getDataSetCount(); i++) {
                if (mChart.getData().getDataSetByIndex(i) instanceof BarDataSet) {
                    ((BarDataSet) mChart.getData().getDataSetByIndex(i)).setValues(((BarDataSet) iBarDataSet.get(i)).getValues());
                }
            }

            //通知数据已经改变
            mChart.getData().notifyDataChanged();
            // Both calls are needed: the first recomputes the data's min and max values, the
            // second recomputes the axes and view from them.
            mChart.notifyDataSetChanged();

        } else {
            //适配器
            BarData barData = new BarData(iBarDataSet);
            barData.setValueFormatter(new BarChartValueFormatter());
            barData.setValueTypeface(mTf);
            mChart.setData(barData);
        }

        //设置柱状图setWidth
        mChart.getData().setBarWidth(barWidth);
        //设置字体大小
        mChart.getData().setValueTextSize(10f);
        //设置X轴字体大小
        mChart.getXAxis().setTextSize(10f);

        //设置x轴的范围，从0到分组个数
        mChart.getXAxis().setAxisMinimum(0f);
        // The x range is 0 to the group count, so each group needs exactly one x unit. For n data
        // sets, groupSpace + n * (barSpace + barWidth) should equal 1. For example, with two sets,
        // 0.3 + 2 * (0.05 + 0.3) = 1.0.
        mChart.getXAxis().setAxisMaximum(GROUPAMOUNT);

        //按标签个数缩放
        Matrix matrix = new Matrix();
        // Picks the horizontal zoom from the label count. It grows by 0.1 for each label from 11
        // to 20 and by 1.0 for each 10 labels up to 100: 25 labels give 3.0, so a third of the
        // groups are visible. An empty array falls into the second branch, scale 0.6.
        if (mLabels.length == 1) {
            matrix.postScale(0.3f, 1f);
        } else if (mLabels.length <= 2) {
            matrix.postScale(0.6f, 1f);
        } else if (mLabels.length <= 10) {
            matrix.postScale(1f, 1f);
        } else if (mLabels.length <= 11) {
            matrix.postScale(1.1f, 1f);
        } else if (mLabels.length <= 12) {
            matrix.postScale(1.2f, 1f);
        } else if (mLabels.length <= 13) {
            matrix.postScale(1.3f, 1f);
        } else if (mLabels.length <= 14) {
            matrix.postScale(1.4f, 1f);
        } else if (mLabels.length <= 15) {
            matrix.postScale(1.5f, 1f);
        } else if (mLabels.length <= 16) {
            matrix.postScale(1.6f, 1f);
        } else if (mLabels.length <= 17) {
            matrix.postScale(1.7f, 1f);
        } else if (mLabels.length <= 18) {
            matrix.postScale(1.8f, 1f);
        } else if (mLabels.length <= 19) {
            matrix.postScale(1.9f, 1f);
        } else if (mLabels.length <= 20) {
            matrix.postScale(2.0f, 1f);
        } else if (mLabels.length <= 30) {
            matrix.postScale(3.0f, 1f);
        } else if (mLabels.length <= 40) {
            matrix.postScale(4.0f, 1f);
        } else if (mLabels.length <= 50) {
            matrix.postScale(5.0f, 1f);
        } else if (mLabels.length <= 60) {
            matrix.postScale(6.0f, 1f);
        } else if (mLabels.length <= 70) {
            matrix.postScale(7.0f, 1f);
        } else if (mLabels.length <= 80) {
            matrix.postScale(8.0f, 1f);
        } else if (mLabels.length <= 90) {
            matrix.postScale(9.0f, 1f);
        } else if (mLabels.length <= 100) {
            matrix.postScale(10.0f, 1f);
        } else if (mLabels.length <= 150) {
            matrix.postScale(15.0f, 1f);
        } else if (mLabels.length <= 200) {
            matrix.postScale(20.0f, 1f);
        } else {
            matrix.postScale(30.0f, 1f);
        }
        // The zoom has to be applied after the data and axis range are set, so that it acts on the
        // final x range.
        mChart.getViewPortHandler().refresh(matrix, mChart, false);
        //添加组比
        mChart.groupBars(0f, groupSpace, barSpace);      //最关键的地方，添加组比
        mChart.invalidate();

        // The animation starts a redraw, so the chart appears animated even after the invalidate
        // above.
        mChart.animateY(2000);  //设置动画，从下往上渐变的动画
    }

    /**
     * Draws a ring-shaped pie chart whose slice values appear as percentages outside the ring,
     * connected to their slices by grey lines. lineParts must hold at least two lengths, for the
     * first and second segments of each value line.
     */
    public static void showRingPieChart(PieChart pie, List<PieEntry> yvals, List<Integer> colorList, float[] lineParts) {

        pie.setHoleRadius(45f);//半径

        pie.setTransparentCircleRadius(0f);

        // With percent values the chart converts each entry to its share of the total, for example
        // 30 out of 120 becomes 25, and the PercentFormatter below appends the "%" sign.
        pie.setUsePercentValues(true);//设置为 % 百分比显示

        pie.setDrawHoleEnabled(true);//使用圆环

        // Overrides the 0 set just above, so the final transparent circle radius is 50. It is
        // drawn in white at alpha 110 and shows as a band between the hole edge at 45 percent of
        // the radius and 50 percent.
        pie.setTransparentCircleRadius(50f);

        pie.setHoleColor(Color.TRANSPARENT);//饼状图中间可以添加文字

        pie.setTransparentCircleColor(Color.WHITE);

        pie.setTransparentCircleAlpha(110);

        // Slice labels are hidden, so the entry labels only matter for the legend.
        pie.setDrawSliceText(false);

        pie.getDescription().setEnabled(false);//设置右下角的labels

        //yvals是一个Entry类型的list集合，Entry是饼状图上的一个对象

        // 可以将Entry理解成pie上不同的块，每个块所占整个饼状图的比例由Entry的val确定

        // label为字体内容,比如“读”、“写”

        PieDataSet pieDataSet = new PieDataSet(yvals, "");

        // If there are fewer colours than entries, the library reuses the list from its start.
        pieDataSet.setColors(colorList);//设置颜色集合，表示不同标签Slice的颜色

        pieDataSet.setDrawValues(true);

        pieDataSet.setValueTypeface(Typeface.DEFAULT_BOLD);

        //设置折线的长度

        pieDataSet.setValueLinePart1Length(lineParts[0]);

        pieDataSet.setValueLinePart2Length(lineParts[1]);


        // 设置value位置以及颜色

        pieDataSet.setValueLinePart1OffsetPercentage(100f);

        // A fixed line colour is used because slice colours are switched off for value lines
        // below.
        pieDataSet.setValueLineColor(Color.parseColor("#a1a1a1"));

        //将数值全部放在外边

        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Keeps every value line in the grey colour set above instead of each slice's own colour.
        pieDataSet.setUsingSliceColorAsValueLineColor(false);

        pieDataSet.setSliceSpace(0f);//设置个饼状图之间的距离

        pieDataSet.setSelectionShift(5f);//点击某块饼状图移出尺寸
        PieData pieData = new PieData(pieDataSet);

        pieData.setValueFormatter(new PercentFormatter());  //自动格式化成百分比数据

        pieData.setValueTextSize(10f);

        // The top and bottom extra offsets leave room for the value labels drawn outside the
        // slices.
        pie.setExtraOffsets(0, 5, 0, 5);

        pieData.setValueTextColor(ContextCompat.getColor(pie.getContext(), R.color.black));


        pie.setData(pieData);

        pie.animateY(1400, Easing.EaseInOutQuad);//设置显示动画
        pie.invalidate();//使设置生效
    }


    /**
     * Styles a single-series bar chart with integer x positions, values drawn above the bars and
     * no legend or description. setSingleBarChartData later replaces the x formatter set here.
     */
    public static void configSingleBarChat(Context mContext, BarChart mChart) {

        Typeface mTf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");

        mChart.setDrawBarShadow(false);

        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTypeface(mTf);

        xAxis.setDrawGridLines(false);

        // With granularity 1 and about seven labels, x labels fall only on whole numbers.
        xAxis.setGranularity(1f); // only intervals of 1 day 一个刻度增量为一天

        xAxis.setLabelCount(7);//X方向增量个数

        xAxis.setTextSize(10f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(10f);

        leftAxis.setDrawGridLines(false);

        leftAxis.setTypeface(mTf);//设置字体

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Leaves 15 percent headroom above the tallest bar, and the y axis starts at 0 with labels
        // at least 5 units apart.
        leftAxis.setSpaceTop(15f);

        leftAxis.setAxisMinimum(0f);//最下边的值

        leftAxis.setGranularity(5f);//y轴一个刻度的增量


        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                // Formats through the Utils class, so whole-number display depends on its
                // floatToInt.
                return String.valueOf(Utils.floatToInt(value));       //四舍五入以后float转int
            }
        });

        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so 2.9 shows as "2".
                return String.valueOf((int) value);
            }
        });

        //移除右边Y轴
        mChart.getAxisRight().setEnabled(false);

        //图例样式设置
        Legend mLegend = mChart.getLegend();
        // These legend settings only take effect if the legend is enabled again later, since it is
        // disabled below.
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(9f);
        mLegend.setTextSize(10f);
        mLegend.setXEntrySpace(4f);

        //  设置显示状
        mChart.getLegend().setEnabled(false);
        //距离底部15

        mChart.setExtraBottomOffset(15f);
        //设置描述
        mChart.getDescription().setEnabled(false);
    }

    /*
    * 设置 只一份数据的柱形图
    * */
    public static void setSingleBarChartData(Context mContext, BarChart mBarChart, List<BarEntry> mDatas,
                                             List<GradientColor> mGradientColors, final String... mLabels) {
        // Both branches leave the chart holding data, so the text size and zoom calls at the end
        // always have data to act on.
        Typeface mTf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");

        // On update, only the first data set's entries are replaced. Gradient colours, bar width
        // and typeface stay as they were when the data was first created.
        if ((mBarChart.getData() != null) && ((mBarChart.getData().getDataSetCount()) > 0)) {

            ((BarDataSet) mBarChart.getData().getDataSetByIndex(0)).setValues(mDatas);

            mBarChart.getData().notifyDataChanged();

            // A new label formatter is installed on every call so it uses this call's labels.
            mBarChart.notifyDataSetChanged();
            mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Bars are expected at x positions starting at 1: x = 1 shows mLabels[0] and x
                    // = 3 shows mLabels[2]. Positions outside the labels, such as 0, fall back to
                    // the library's plain number text.
                    int index = (int) value - 1;
                    if (index >= 0 && index < mLabels.length) {
                        return mLabels[index];
                    }
                    return super.getFormattedValue(value);
                }
            });
        } else {
            // The first call on an empty chart builds the data set and BarData; later calls take
            // the update branch above.
            BarDataSet barDataSet = new BarDataSet(mDatas, "标识");
            barDataSet.setDrawIcons(false);

            // Gradient colours are set only here, so the list given on later calls is ignored.
            barDataSet.setGradientColors(mGradientColors);

            mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value - 1;
                    if (index >= 0 && index < mLabels.length) {
                        return mLabels[index];
                    }
                    return super.getFormattedValue(value);
                }
            });

            List<IBarDataSet> iBarDataSetList = new ArrayList<>();
            iBarDataSetList.add(barDataSet);


            BarData barData = new BarData(iBarDataSetList);

            barData.setValueTextSize(10f);

            barData.setValueTypeface(mTf);

            // A width of 0.9 x units leaves a gap of 0.1 between neighbouring bars.
            barData.setBarWidth(0.9f);

            mBarChart.setData(barData);

            mBarChart.invalidate();
        }

        //按标签个数缩放
        Matrix matrix = new Matrix();
        // The same label-count zoom table as setBarChartData. For example, 15 labels give 1.5.
        if (mLabels.length == 1) {
            matrix.postScale(0.3f, 1f);
        } else if (mLabels.length <= 2) {
            matrix.postScale(0.6f, 1f);
        } else if (mLabels.length <= 10) {
            matrix.postScale(1f, 1f);
        } else if (mLabels.length <= 11) {
            matrix.postScale(1.1f, 1f);
        } else if (mLabels.length <= 12) {
            matrix.postScale(1.2f, 1f);
        } else if (mLabels.length <= 13) {
            matrix.postScale(1.3f, 1f);
        } else if (mLabels.length <= 14) {
            matrix.postScale(1.4f, 1f);
        } else if (mLabels.length <= 15) {
            matrix.postScale(1.5f, 1f);
        } else if (mLabels.length <= 16) {
            matrix.postScale(1.6f, 1f);
        } else if (mLabels.length <= 17) {
            matrix.postScale(1.7f, 1f);
        } else if (mLabels.length <= 18) {
            matrix.postScale(1.8f, 1f);
        } else if (mLabels.length <= 19) {
            matrix.postScale(1.9f, 1f);
        } else if (mLabels.length <= 20) {
            matrix.postScale(2.0f, 1f);
        } else if (mLabels.length <= 30) {
            matrix.postScale(3.0f, 1f);
        } else if (mLabels.length <= 40) {
            matrix.postScale(4.0f, 1f);
        } else if (mLabels.length <= 50) {
            matrix.postScale(5.0f, 1f);
        } else if (mLabels.length <= 60) {
            matrix.postScale(6.0f, 1f);
        } else if (mLabels.length <= 70) {
            matrix.postScale(7.0f, 1f);
        } else if (mLabels.length <= 80) {
            matrix.postScale(8.0f, 1f);
        } else if (mLabels.length <= 90) {
            matrix.postScale(9.0f, 1f);
        } else if (mLabels.length <= 100) {
            matrix.postScale(10.0f, 1f);
        } else if (mLabels.length <= 150) {
            matrix.postScale(15.0f, 1f);
        } else if (mLabels.length <= 200) {
            matrix.postScale(20.0f, 1f);
        } else {
            matrix.postScale(30.0f, 1f);
        }
        // Text sizes are set again after either branch, so the updated data also gets size 10
        // values.
        mBarChart.getData().setValueTextSize(10f);
        //设置X轴字体大小
        mBarChart.getXAxis().setTextSize(10f);
        // Applied last and without an immediate redraw, so it shows at the next draw of the chart.
        mBarChart.getViewPortHandler().refresh(matrix, mBarChart, false);
    }


    /**
     * 设置 只一份数据的柱形图
     */
    public static void setSingleBarChartData2(Context mContext, BarChart mBarChart, List<BarEntry> mDatas,
                                              final int[] color, final String[] stackLabels, final String... mLabels) {
        // Stacked variant of setSingleBarChartData: each BarEntry can carry several y values,
        // coloured in turn from color and named by stackLabels. Unlike setSingleBarChartData, it
        // applies no zoom.
        Typeface mTf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");

        // On update, only the first set's entries are replaced. Colours, stack labels and the
        // black value text keep their first-call values.
        if ((mBarChart.getData() != null) && ((mBarChart.getData().getDataSetCount()) > 0)) {

            ((BarDataSet) mBarChart.getData().getDataSetByIndex(0)).setValues(mDatas);

            mBarChart.getData().notifyDataChanged();

            mBarChart.notifyDataSetChanged();
            mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The same 1-based label mapping as setSingleBarChartData: x = 1 shows
                    // mLabels[0], and positions outside the array fall back to number text.
                    int index = (int) value - 1;
                    if (index >= 0 && index < mLabels.length) {
                        return mLabels[index];
                    }
                    return super.getFormattedValue(value);
                }
            });
        } else {
            BarDataSet barDataSet = new BarDataSet(mDatas, "标识");
            barDataSet.setDrawIcons(false);

            barDataSet.setColors(color);

            // Stack labels name the segments of a stacked bar in the legend, in the same order as
            // the colours.
            barDataSet.setStackLabels(stackLabels);

            mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value - 1;
                    if (index >= 0 && index < mLabels.length) {
                        return mLabels[index];
                    }
                    return super.getFormattedValue(value);
                }
            });

            List<IBarDataSet> iBarDataSetList = new ArrayList<>();
            iBarDataSetList.add(barDataSet);


            BarData barData = new BarData(iBarDataSetList);

            barData.setValueTextSize(10f);

            barData.setValueTypeface(mTf);

            barData.setBarWidth(0.9f);

            barData.setValueTextColor(Color.BLACK);
            mBarChart.setData(barData);

            mBarChart.invalidate();
        }
    }

    /**
     * 初始化LineChart的样式等信息
     *
     * @param mChart
     * @param xLabelMin
     * @param xLabelMax
     */
    public static void configMultLineChart(LineChart mChart, float xLabelMin, float xLabelMax, float yLabelMin, float yLabelMax, boolean isShowLegend) {
        // Fixes both axes to the given ranges, and user scaling is off. Entries outside the ranges
        // are therefore cut off rather than rescaling the chart.
        mChart.setDrawGridBackground(false);          //是否显示表格颜色
        mChart.setDrawBorders(false);             //是否在折线图上添加边框
        mChart.setScaleEnabled(false);       //禁止缩放
        mChart.setDragEnabled(true);
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        //移除右边Y轴
        mChart.getAxisRight().setEnabled(false);
        //折线图例 标签 设置
        Legend mLegend = mChart.getLegend();
        // The legend text is white while the axis text below uses R.color.black, so the legend
        // depends on a dark background.
        if (isShowLegend) {
            mLegend.setEnabled(true);  //  设置显示状
            mLegend.setTextColor(Color.WHITE);

            mLegend.setForm(Legend.LegendForm.CIRCLE);
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            mLegend.setYEntrySpace(20);
            mLegend.setFormSize(7);
            mLegend.setTextSize(10);

            mLegend.setXEntrySpace(10);
        } else {
            mLegend.setEnabled(false);
        }

        //设置X轴
        XAxis xAxis = mChart.getXAxis();
        // Explicit limits keep the axis from following the data range.
        xAxis.setAxisMinimum(xLabelMin);
        xAxis.setAxisMaximum(xLabelMax);
        xAxis.setDrawAxisLine(true);  //是否绘制轴线
        xAxis.setAxisLineColor(Color.parseColor("#4cffffff"));//设置x轴线颜色
        xAxis.setDrawGridLines(true); //设置x轴的大表格内部线是否显示
        xAxis.setGridColor(Color.parseColor("#30FFFFFF"));//设置x轴网格线颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    //设置 X轴的位置在底部
        xAxis.setTextSize(10f);
        xAxis.setYOffset(0f);   //设置x轴上值得偏移量，用于调节值的位置
        xAxis.setLabelRotationAngle(0f);     //设置x轴标签的旋转角度
        xAxis.setTextColor(mChart.getResources().getColor(R.color.black));
        //设置Y轴
        //设置Y轴为左边轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(yLabelMin);
        leftAxis.setAxisMaximum(yLabelMax);
        leftAxis.setDrawAxisLine(true);//是否绘制 Y轴
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);   //设置Y轴标签显示在 外测还是内测
        leftAxis.setDrawGridLines(true); // 设置 Y轴的 大表格 线是否显示
        leftAxis.setDrawZeroLine(true);//设置  y轴 0 的网格线 是否显
        leftAxis.setTextColor(mChart.getResources().getColor(R.color.black));
        leftAxis.setTextSize(10f);
        leftAxis.setXOffset(15f);
        // Overriding getFormattedValue still affects axis labels, because the formatter's
        // axis-label method calls it.
        leftAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + Utils.floatToInt(value);
            }
        });
        // Small ranges get one forced label per whole unit: with yLabelMin 0 and yLabelMax 5, six
        // labels at 0, 1, ..., 5. From 10 up, about ten labels are requested without forcing.
        if (yLabelMax < 10)
            leftAxis.setLabelCount((int) yLabelMax + 1, true);
        else {
            leftAxis.setLabelCount(10, false);
        }
    }


    /**
     * 初始化LineChart的样式等信息
     * 结合蜡烛图一起显示的折线图
     *
     * @param mChart
     * @param xLabelMin
     * @param xLabelMax
     */
    public static void configMultLineChart(CombinedChart mChart, float xLabelMin, float xLabelMax, float yLabelMin, float yLabelMax, boolean isShowLegend) {

        // Same style as the LineChart overload, except that no x range and no y minimum are set,
        // so those follow the data. The y maximum gets headroom, and x labels are limited by
        // count.
        mChart.setDrawGridBackground(false);          //是否显示表格颜色
        mChart.setDrawBorders(false);             //是否在折线图上添加边框
        mChart.setScaleEnabled(false);       //禁止缩放
        mChart.setDragEnabled(true);
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        //移除右边Y轴
        mChart.getAxisRight().setEnabled(false);
        //折线图例 标签 设置
        Legend mLegend = mChart.getLegend();


        if (isShowLegend) {
            mLegend.setEnabled(true);  //  设置显示状
            mLegend.setTextColor(Color.WHITE);

            mLegend.setForm(Legend.LegendForm.CIRCLE);
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            mLegend.setYEntrySpace(20);
            mLegend.setFormSize(7);
            // Legend text is 9 here, one size smaller than in the LineChart overload.
            mLegend.setTextSize(9);

            mLegend.setXEntrySpace(10);
        } else {
            mLegend.setEnabled(false);
        }

        //设置X轴

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(true);  //是否绘制轴线
        xAxis.setAxisLineColor(Color.parseColor("#4cffffff"));//设置x轴线颜色
        xAxis.setDrawGridLines(true); //设置x轴的大表格内部线是否显示
        xAxis.setGridColor(Color.parseColor("#30FFFFFF"));//设置x轴网格线颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    //设置 X轴的位置在底部
        xAxis.setTextSize(8f);
        xAxis.setYOffset(0f);   //设置x轴上值得偏移量，用于调节值的位置
        xAxis.setLabelRotationAngle(0f);     //设置x轴标签的旋转角度
        xAxis.setTextColor(mChart.getResources().getColor(R.color.black));
        xAxis.setGranularity(1f);//x轴刻度间隔为1
        // Below 12, exactly the truncated xLabelMax labels are forced, so 7.5 gives 7 labels. From
        // 12 on, about twelve are requested without forcing.
        if (xLabelMax < 12)
            xAxis.setLabelCount((int) xLabelMax, true);
        else {
            xAxis.setLabelCount(12, false);
        }
        //设置Y轴
        //设置Y轴为左边轴
        YAxis leftAxis = mChart.getAxisLeft();

        // Leaves a quarter of extra room above the lines: yLabelMax 80 gives an axis maximum of
        // 100.
        leftAxis.setAxisMaximum(yLabelMax / 4 * 5);//结合蜡烛图
        leftAxis.setDrawAxisLine(true);//是否绘制轴线
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);   //设置Y轴标签显示在 外测还是内测
        leftAxis.setDrawGridLines(true); // 设置 Y轴的 大表格 线是否显示
        leftAxis.setDrawZeroLine(true);//设置  y轴 0 的网格线 是否显
        leftAxis.setTextColor(mChart.getResources().getColor(R.color.black));
        leftAxis.setTextSize(10f);
        leftAxis.setXOffset(15f);
        leftAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + Utils.floatToInt(value);
            }
        });
        // The same forced label count as the LineChart overload. Since no y minimum is set here,
        // forced labels fall on whole steps only when the axis starts at 0.
        if (yLabelMax < 10)
            leftAxis.setLabelCount((int) yLabelMax + 1, true);
        else {
            leftAxis.setLabelCount(10, false);
        }

    }


    /**
     * @param mChart
     * @param labels
     * @param mLineData
     */
    public static void setMultLineChartData(final CombinedChart mChart, final List<String> labels
            , LineData... mLineData) {
        // Flattens every LineData's data sets into one LineData, as initData does, so only the
        // data sets are kept.
        CombinedData mCombinedData = new CombinedData();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (LineData lineData : mLineData) {
            lineDataSets.addAll(lineData.getDataSets());
        }
        mCombinedData.setData(new LineData(lineDataSets));
        LogUtils.e(String.valueOf(labels.size()));

        //x轴的标签
        ValueFormatter mValueFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Labels are matched by rounding the x value through Utils, and positions outside
                // the list show as empty strings. For example, with 3 labels, x = 5 shows nothing.
                int index = Utils.floatToInt(value);
                if (index < 0 || index >= labels.size()) {
                    return "";
                }
                return labels.get(index);
            }
        };

        //显示x轴
        mChart.getXAxis().setValueFormatter(mValueFormatter);
        mChart.setData(mCombinedData);
        mChart.invalidate();
        // The same four-step zoom as configBarChart: up to 10 labels give 1, up to 15 give 1.5, up
        // to 20 give 2, and more give 3. For example, 18 labels give 2.
        Matrix matrix = new Matrix();
        //按数据个数缩放
        if (labels.size() <= 10) {
            matrix.postScale(1f, 1f);
        } else if (labels.size() <= 15) {
            matrix.postScale(1.5f, 1f);
        } else if (labels.size() <= 20) {
            matrix.postScale(2f, 1f);
        } else {
            matrix.postScale(3f, 1f);
        }
        // The zoom is applied after setData, so it acts on the new data range. It comes without a
        // redraw of its own, and the animation below redraws the chart.
        mChart.getViewPortHandler().refresh(matrix, mChart, false);

        mChart.animateX(500); //数据显示动画

    }


}
