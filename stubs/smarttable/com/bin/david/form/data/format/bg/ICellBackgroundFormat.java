// Stand-in for SmartTable 2.2 (com.bin.david.form), not served (JitPack only):
// background and text colour of a cell, chosen from T.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICellBackgroundFormat<T> {
    void drawBackground(Canvas canvas, Rect rect, T t, Paint paint);

    /** A colour, or 0 to keep the style's text colour. */
    int getTextColor(T t);
}
