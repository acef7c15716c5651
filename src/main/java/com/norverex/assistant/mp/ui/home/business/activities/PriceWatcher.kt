/*
 * Copies a row's price edit text into its OtherCustomer item after each change.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.norverex.assistant.mp.data.datas.OtherCustomer

class PriceWatcher(private val item: OtherCustomer, private val etPrice: EditText): TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        // Text that is not a number, such as "12a", sets the price to 0.0; " 12.5 " is trimmed and
        // parsed as 12.5.
        try {
            item.price = etPrice.text.toString().trim().toDouble()
        } catch (e:java.lang.Exception) {
            item.price =0.0
        }

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

}
