/*
 * Keeps item.zhuanjiao in step with the row's editText_item_msg field by copying its full text on
 * each change; the other two callbacks do nothing.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R

class ItemTextWatcher(
    private val item: InspectByDriverFragment1.SmartRefreshBean,
    private val helper: BaseViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The text comes from the view found through helper, not from s, so the stored value is
        // whatever that field holds when the change fires.
        item.zhuanjiao =
            helper.itemView.findViewById<EditText>(R.id.editText_item_msg).text.toString()

    }

    override fun afterTextChanged(s: Editable?) {
        //输入文本之后的状态

    }
}
