package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 供应商文本变化监听器
 */
class SupplierWatcher(
    private val item: TyreInsertData,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    /**
     * Copies the full field text every change, keeping supplier1 equal to the EditText; the
     * arguments are ignored.
     */
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        item.supplier1 = editText.text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
