// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// text size and colour for titles or cells.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    private final int textSize;
    private final int textColor;

    /** sp is the text size in sp, converted to pixels with the context's metrics. */
    public FontStyle(Context context, int sp, int textColor) {
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
        this.textColor = textColor;
    }

    /** Text size in pixels. */
    public int getTextSize() { return textSize; }
    public int getTextColor() { return textColor; }

    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }
}
