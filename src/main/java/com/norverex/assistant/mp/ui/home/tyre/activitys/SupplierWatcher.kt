/*
 * Keeps a row item's supplier1 equal to an EditText's text: every change copies the whole field
 * into supplier1. SupplierWatcher writes to TyreInsertActivity.TyreInsertData. SupplierWatcherNew
 * writes to TyreInsertActivityNew.TyreInsertData, which the import names TyreInsertData. In both,
 * the other two callbacks are empty.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 供应商文字变化监听器
 */
class SupplierWatcher(
    private val item: TyreInsertActivity.TyreInsertData,
    private val etGys: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads etGys rather than s; the new text is already in place when onTextChanged runs, so
        // supplier1 gets the complete field.
        item.supplier1 = etGys.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}

/**
 * For TyreInsertActivityNew rows.
 * 供应商文本变化监听器
 */
class SupplierWatcherNew(
    private val item: TyreInsertData,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Same copy as SupplierWatcher, but into the TyreInsertActivityNew item type; the numbered
        // parameters are ignored.
        item.supplier1 = editText.text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
