// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the small text drawn in a corner of the chart (bottom right unless given a position).
package com.github.mikephil.charting.components;

import android.graphics.PointF;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private PointF mPosition;

    public Description() {
        mTextSize = 8f;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    /** Where the text's right end sits, in pixels from the chart's top left. */
    public void setPosition(float x, float y) { mPosition = new PointF(x, y); }
    public PointF getPosition() { return mPosition; }
}
