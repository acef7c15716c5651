/*
 * Keeps an OtherCustomer's name in step with its edit text after each change.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.norverex.assistant.mp.data.datas.OtherCustomer

class CustomerNameWatcher (private val item: OtherCustomer, private val etOtherCustomer: EditText) : TextWatcher{
    override fun afterTextChanged(p0: Editable?) {
        // Only a real change of the name clears customerId, so a typed name drops the link to a
        // previously selected customer; the same text keeps the id.
        if (item.customerName != etOtherCustomer.text.toString()) {
            item.customerName = etOtherCustomer.text.toString()
            item.customerId =null
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

}
