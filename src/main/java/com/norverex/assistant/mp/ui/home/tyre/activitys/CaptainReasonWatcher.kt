/*
 * Mirrors a reason EditText into the reason field of a TyreInsertActivityNew.TyreInsertData row
 * item on every edit; only onTextChanged does work, and the other two callbacks are empty.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 替换原因文字变化监听器
 */
class CaptainReasonWatcher(
    private val item: TyreInsertActivityNew.TyreInsertData,
    private val etYuanyin: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Android calls onTextChanged after the new characters are in place, so reading etYuanyin
        // here, rather than s, stores the whole current field.
        item.reason = etYuanyin.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
