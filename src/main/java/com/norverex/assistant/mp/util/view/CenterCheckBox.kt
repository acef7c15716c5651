package com.norverex.assistant.mp.util.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat

/**
 * Check box without text whose box is drawn in the middle of the view instead of at its start,
 * for table cells such as a "select all" column.
 */
class CenterCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val box = CompoundButtonCompat.getButtonDrawable(this)
        if (box == null) {
            super.onDraw(canvas)
            return
        }
        // The superclass would draw the box at the start; there is no text to draw besides it.
        val w = box.intrinsicWidth
        val h = box.intrinsicHeight
        val left = (width - w) / 2
        val top = (height - h) / 2
        box.setBounds(left, top, left + w, top + h)
        box.draw(canvas)
    }
}
