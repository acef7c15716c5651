/*
 * Mirrors a supplier EditText into supplier1 of a TyreInsertActivityNew.TyreInsertData row item on
 * every edit; only onTextChanged does work, and the other two callbacks are empty.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 供应商文字变化监听
 */
class CaptainSupplierWatcher(
    private val item: TyreInsertActivityNew.TyreInsertData,
    private val etGys: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The new text is already in the field when onTextChanged runs, so supplier1 receives
        // etGys's full text, not just the changed span.
        item.supplier1 = etGys.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
