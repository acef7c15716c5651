/*
 * Keeps a row item's tireXh1 equal to the full text of one EditText on every edit.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 轮胎型号文本变化监听器
 */
class TireXhWatcher(
    private val item: TyreInsertData,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Reads the field rather than the callback's sequence, and the value is stored before
        // afterTextChanged runs.
        item.tireXh1 = editText.text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
