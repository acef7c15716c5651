/*
 * Mirrors a model EditText into tireXh1 of a TyreInsertActivityNew.TyreInsertData row item on
 * every edit; only onTextChanged does work, and the other two callbacks are empty.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 轮胎型号文字变化监听器
 */
class CaptainTireXhWatcher(
    private val item: TyreInsertActivityNew.TyreInsertData,
    private val etLtxh: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The new text is already in the field when onTextChanged runs, so tireXh1 receives
        // etLtxh's full text, not just the changed span.
        item.tireXh1 = etLtxh.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
