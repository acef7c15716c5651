/*
 * Mirrors a number EditText into tireNo1 of a TyreInsertActivity.TyreInsertData row on every edit;
 * CaptainTireNo1Watcher does the same for TyreInsertActivityNew items.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 轮胎编号文字变化监听器
 */
class TireNo1Watcher(
    private val item: TyreInsertActivity.TyreInsertData,
    private val etLtbh: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The new text is already in place when onTextChanged runs, so tireNo1 receives etLtbh's
        // full text.
        item.tireNo1 = etLtbh.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {}
}
