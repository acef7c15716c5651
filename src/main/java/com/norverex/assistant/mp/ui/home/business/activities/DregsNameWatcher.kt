/*
 * Keeps a dregs row's customer name in step with what is typed into its customer field.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.norverex.assistant.mp.data.datas.OtherCustomer

class DregsNameWatcher(
    private val item: OtherCustomer,
    private val etOtherCustomer: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A typed change drops the picked customerId, so the name is no longer tied to a cached
        // customer. Text equal to the stored name leaves the id alone.
        if (item.customerName != etOtherCustomer.text.toString()) {
            item.customerName = etOtherCustomer.text.toString()
            item.customerId = null
        }
    }
}
