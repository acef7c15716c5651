/*
 * Stores each edit of a job row's jobNum entry on its DepatchVehicleDtl4 item, then recomputes
 * that row's income from the adapter's depatchVehiclePrice and refreshes the adapter's footer
 * fields for the job count and income. Any parse failure stops the update at that step.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.util.NumUtils

class JobConvertWatcher2(
    private val item: DepatchVehicleDtl4,
    private val et_pxsc: EditText,
    private val adapter: BusinessContractSaveActivity.MyDepatchAdapterJob,
    private val helper: BaseViewHolder
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        try {
            item.jobNum = et_pxsc.text.toString()
            // Income is recomputed only for multiples of 0.5: 2.5 gives 2.5 × price, while 2.3
            // keeps the earlier amount on screen.
            val d = item.jobNum.toDouble() % 0.5
            if (d == 0.0) {
                item.receivableAmount = NumUtils.getLongString(
                    item.jobNum.toDouble() * adapter.depatchVehiclePrice.toDouble()
                );
                helper.setText(R.id.tv_shouru, item.receivableAmount)
            }
            // Both totals cover checked rows only; a bad value in any checked row stops both
            // footer fields from updating.
            var minutes = 0.0
            var shouru = 0.0
            for (item in adapter.data) {
                if (item.isCheck) {
                    minutes += item.jobNum.toDouble()
                    // Each row adds its stored amount, so a row whose jobNum is not a multiple of
                    // 0.5 adds its older income.
                    shouru += item.receivableAmount.toDouble()
                }
            }
            // For example, checked rows with 1.5 and 2 give 3.5 before formatting.
            adapter.et_pxsc_all.setText(NumUtils.getLongString(minutes))
            adapter.tvIncome.text = NumUtils.getLongString(shouru)
        } catch (e: Exception) {

        }
    }
}
