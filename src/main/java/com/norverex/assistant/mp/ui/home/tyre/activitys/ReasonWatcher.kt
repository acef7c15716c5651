package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 替换原因文字变化监听器
 */
class ReasonWatcher(
    private val item: TyreInsertActivity.TyreInsertData,
    private val etYuanyin: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Copies the full field text on each change, so reason always mirrors the field; a cleared
     * field stores an empty string.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        item.reason = etYuanyin.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {}
}
