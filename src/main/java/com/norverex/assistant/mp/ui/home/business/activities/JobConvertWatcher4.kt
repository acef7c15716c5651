/*
 * Stores a job row's edited income and shows the sum over checked rows in the adapter's income
 * view.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.util.NumUtils

class JobConvertWatcher4(
    private val item: DepatchVehicleDtl4,
    private val tv_shouru: EditText,
    private val adapter: BusinessContractSaveActivity.MyDepatchAdapterJob
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        try {
            item.receivableAmount = tv_shouru.text.toString()
            var shouru = 0.0
            // This inner catch ends the loop at the first checked row whose amount does not parse,
            // such as an empty one. The view is still updated, but with only the rows summed
            // before that row.
            try {
                for (item in adapter.data) {
                    if (item.isCheck) {
                        shouru += item.receivableAmount.toDouble()
                    }
                }
            } catch (e: Exception) {
            }
            adapter.tvIncome.text = NumUtils.getLongString(shouru)
        } catch (e: Exception) {

        }
    }
}
