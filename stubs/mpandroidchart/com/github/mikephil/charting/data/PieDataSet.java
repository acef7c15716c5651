// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the slices of a pie, with where their value texts go.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float mSliceSpace = 0f;
    private float mSelectionShift = 18f;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private int mValueLineColor = Color.BLACK;
    private boolean mUsingSliceColorAsValueLineColor = false;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Gap between slices in dp. */
    @Override
    public float getSliceSpace() { return mSliceSpace; }
    public void setSliceSpace(float spaceDp) { mSliceSpace = Math.max(0f, Math.min(20f, spaceDp)); }

    /** How far (dp) a selected slice moves out. */
    @Override
    public float getSelectionShift() { return mSelectionShift; }
    public void setSelectionShift(float shift) { mSelectionShift = shift; }
    @Override
    public ValuePosition getYValuePosition() { return mYValuePosition; }
    public void setYValuePosition(ValuePosition position) { mYValuePosition = position; }

    /** Where the value line starts, in percent of the radius. */
    @Override
    public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }
    public void setValueLinePart1OffsetPercentage(float percent) { mValueLinePart1OffsetPercentage = percent; }

    /** Length of the outward part of the value line, as a fraction of the radius. */
    @Override
    public float getValueLinePart1Length() { return mValueLinePart1Length; }
    public void setValueLinePart1Length(float length) { mValueLinePart1Length = length; }

    /** Length of the horizontal part of the value line, as a fraction of the radius. */
    @Override
    public float getValueLinePart2Length() { return mValueLinePart2Length; }
    public void setValueLinePart2Length(float length) { mValueLinePart2Length = length; }
    @Override
    public int getValueLineColor() { return mValueLineColor; }
    public void setValueLineColor(int color) { mValueLineColor = color; }
    @Override
    public boolean isUsingSliceColorAsValueLineColor() { return mUsingSliceColorAsValueLineColor; }
    public void setUsingSliceColorAsValueLineColor(boolean usingSliceColor) { mUsingSliceColorAsValueLineColor = usingSliceColor; }
}
