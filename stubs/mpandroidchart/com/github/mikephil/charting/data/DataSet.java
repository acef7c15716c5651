// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the entries of one series with its label, colours and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private List<Integer> mValueColors = new ArrayList<>();
    private ValueFormatter mValueFormatter;
    private Typeface mValueTypeface;
    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private boolean mHighlightEnabled = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mFormSize = Float.NaN;
    private float mFormLineWidth = Float.NaN;
    private float mYMax, mYMin, mXMax, mXMin;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        calcMinMax();
    }

    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            if (e == null) continue;
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
    }

    @Override public String getLabel() { return mLabel; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }

    @Override public int getColor() { return mColors.get(0); }
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }
    public List<Integer> getColors() { return mColors; }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    /**
     * In this stub a null or empty list is ignored and the old colours stay. MPAndroidChart stores
     * the list it is given as it is.
     */
    public void setColors(List<Integer> colors) {
        if (colors == null || colors.isEmpty()) return;
        mColors = new ArrayList<>(colors);
    }

    /**
     * As with the list form, no colours leaves the old ones in place here. MPAndroidChart makes a
     * new list from whatever it is given.
     */
    public void setColors(int... colors) {
        if (colors == null || colors.length == 0) return;
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }

    @Override
    public ValueFormatter getValueFormatter() {
        // This stub builds the default once from this set's own y range and keeps it after
        // setValues. In MPAndroidChart the chart gives sets that have no formatter a shared
        // default, sized from the whole data's range each time data is set.
        if (mValueFormatter == null) mValueFormatter = new DefaultValueFormatter(mYMin, mYMax);
        return mValueFormatter;
    }

    @Override public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public int getValueTextColor() { return mValueColors.get(0); }
    @Override public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }

    @Override
    public void setValueTextColor(int color) {
        mValueColors = new ArrayList<>();
        mValueColors.add(color);
    }

    /** Size in dp. */
    @Override public float getValueTextSize() { return mValueTextSize; }
    @Override public void setValueTextSize(float size) { mValueTextSize = size; }
    @Override public Typeface getValueTypeface() { return mValueTypeface; }
    @Override public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }
    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public void setHighLightColor(int color) { mHighLightColor = color; }

    public void setFormSize(float size) { mFormSize = size; }
    public void setFormLineWidth(float width) { mFormLineWidth = width; }

    /** Value labels with as many decimals as the size of the values calls for. */
    private static final class DefaultValueFormatter extends ValueFormatter {
        private final DecimalFormat format;

        DefaultValueFormatter(float min, float max) {
            float reference = Math.max(Math.abs(min), Math.abs(max));
            int digits = 1;
            if (reference > 0 && !Float.isInfinite(reference)) {
                digits = (int) Math.ceil(-Math.log10(reference)) + 2;
            }
            digits = Math.max(0, Math.min(digits, 6));
            format = new DecimalFormat("###,###,###,##0" + (digits > 0 ? "." + new String(new char[digits]).replace('\0', '0') : ""));
        }

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    }
}
