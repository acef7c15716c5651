/*
 * Keeps a row item's tireNo1 equal to the full text of one EditText on every edit.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 轮胎编号文本变化监听器
 */
class TireNoWatcher(
    private val item: TyreInsertData,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // The whole text is copied each time, not the changed range. Typing "A12" stores "A", then
        // "A1", then "A12".
        item.tireNo1 = editText.text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
