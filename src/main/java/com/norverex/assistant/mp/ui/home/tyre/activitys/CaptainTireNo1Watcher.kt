/*
 * Mirrors a number EditText into tireNo1 of a TyreInsertActivityNew.TyreInsertData row item on
 * every edit; only onTextChanged does work, and the other two callbacks are empty.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 编号文字变化监听
 */
class CaptainTireNo1Watcher(
    private val item: TyreInsertActivityNew.TyreInsertData,
    private val etXbh: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The new text is already in the field when onTextChanged runs, so tireNo1 receives
        // etXbh's full text, not the changed span.
        item.tireNo1 = etXbh.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
