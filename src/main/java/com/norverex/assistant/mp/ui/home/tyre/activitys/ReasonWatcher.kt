/*
 * Keeps a row item's reason equal to an EditText's text: every change copies the whole field into
 * item.reason. ReasonWatcher writes to TyreInsertActivity.TyreInsertData. ReasonWatcherNew writes
 * to TyreInsertActivityNew.TyreInsertData, which the import names TyreInsertData. In both, the
 * other two callbacks are empty.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 替换原因文字变化监听器
 */
class ReasonWatcher(
    private val item: TyreInsertActivity.TyreInsertData,
    private val etYuanyin: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads etYuanyin rather than s; the new text is already in place when onTextChanged runs,
        // so item.reason gets the complete field.
        item.reason = etYuanyin.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {}
}

/**
 * For TyreInsertActivityNew rows.
 * 原因文本变化监听器
 */
class ReasonWatcherNew(
    private val item: TyreInsertData,
    private val editText: EditText
) :
    TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Same copy as ReasonWatcher, but into the TyreInsertActivityNew item type; the numbered
        // parameters are ignored.
        item.reason = editText.text.toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
