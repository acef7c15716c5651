/*
 * Mirrors a model EditText into tireXh1 of a TyreInsertActivity.TyreInsertData row on every edit;
 * CaptainTireXhWatcher does the same for TyreInsertActivityNew items.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 轮胎型号文字变化监听器
 */
class TireXh1Watcher(
    private val item: TyreInsertActivity.TyreInsertData,
    private val etLtxh: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The new text is already in place when onTextChanged runs, so tireXh1 receives etLtxh's
        // full text.
        item.tireXh1 = etLtxh.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
