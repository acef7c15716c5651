// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the row of colour marks and data set labels under (or over) the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendOrientation { HORIZONTAL }

    private LegendForm mShape = LegendForm.SQUARE;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;

    public Legend() {
        mTextSize = 10f;
        mXOffset = 5f;
        mYOffset = 3f;
    }

    public LegendForm getForm() { return mShape; }
    public void setForm(LegendForm shape) { mShape = shape; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }
    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }
    public void setOrientation(LegendOrientation value) { mOrientation = value; }

    /** Inside: drawn over the chart area instead of taking room beside it. */
    public boolean isDrawInsideEnabled() { return mDrawInside; }
    public void setDrawInside(boolean value) { mDrawInside = value; }

    /** Size of the colour mark in dp; 0 hides it. */
    public float getFormSize() { return mFormSize; }
    public void setFormSize(float size) { mFormSize = size; }
    /** Width (dp) of the LINE form. */
    public float getFormLineWidth() { return mFormLineWidth; }
    public void setFormLineWidth(float width) { mFormLineWidth = width; }
    public float getXEntrySpace() { return mXEntrySpace; }
    public void setXEntrySpace(float space) { mXEntrySpace = space; }
    public void setYEntrySpace(float space) { mYEntrySpace = space; }
}
