/*
 * Writes the number typed into a price EditText onto an OtherCustomer after each edit.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.data.datas.OtherCustomer

internal class OtherPriceWatcher(private val item: OtherCustomer, private val etPrice: EditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        try {
            item.price = etPrice.text.toString().trim().toDouble()
        } catch (e: Exception) {
            item.price = 0.0
        }
    }

}
