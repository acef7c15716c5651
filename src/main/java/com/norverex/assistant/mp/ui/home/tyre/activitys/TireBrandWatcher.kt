/*
 * Keeps a row item's tireBrand1 equal to the full text of one EditText on every edit.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 轮胎品牌文本变化监听器
 */
class TireBrandWatcher(
    private val item: TyreInsertData,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Reads editText instead of the sequence argument, so the watcher only works on that same
        // field. Clearing the field stores an empty string.
        item.tireBrand1 = editText.text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
