package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 原因文本变化监听器
 */
class ReasonWatcher(
    private val item: TyreInsertData,
    private val editText: EditText
) :
    TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    /**
     * Takes the full text on each change so reason always matches the field; callback arguments
     * are unused.
     */
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        item.reason = editText.text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
