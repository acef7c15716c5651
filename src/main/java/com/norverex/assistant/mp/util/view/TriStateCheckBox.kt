/*
 * Adds a third, indeterminate look to a checkbox; assigning state picks one of three button
 * drawables.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import com.norverex.assistant.mp.R

class TriStateCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle
) :
    AppCompatCheckBox(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_UNCHECKED = 0
        const val STATE_CHECKED = 1
        const val STATE_INDETERMINATE = 2
    }

    /**
     * The initial 0 is written straight to the field, so the setter does not run and the drawable
     * stays the style default until state is first assigned. Values other than 0, 1 or 2 are
     * stored but leave the drawable unchanged, and the setter never changes isChecked.
     */
    var state = 0
        set(state) {
            field = state
            when (field) {
                TriStateCheckBox.STATE_UNCHECKED ->
                    setButtonDrawable(R.drawable.ic_icon_check_box_normal)
                TriStateCheckBox.STATE_CHECKED ->
                    setButtonDrawable(R.drawable.ic_icon_check_box_activated)
                TriStateCheckBox.STATE_INDETERMINATE ->
                    setButtonDrawable(R.drawable.ic_bufenxuanze)
                else -> {
                }
            }
        }
}
