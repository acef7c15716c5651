/*
 * Keeps an OtherCustomer's name in step with free text typed into its EditText.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.data.datas.OtherCustomer

internal class OtherCustomerNameWatcher(
    private val item: OtherCustomer,
    private val etOtherCustomer: EditText
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Text that differs from the stored name clears customerId, so the row no longer refers to
        // a customer picked from a list; equal text keeps the id.
        if (item.customerName != etOtherCustomer.text.toString()) {
            item.customerName = etOtherCustomer.text.toString()
            item.customerId = null
        }
    }

}
