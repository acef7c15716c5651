/*
 * Recomputes a dispatch row after its planned quantity is edited and refreshes the footer's plan
 * and income totals. The typed text is stored as the row's plan total before anything is parsed,
 * so it is kept even if later steps fail. Any exception inside the try leaves the row's income
 * view and the footer as they were.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.util.NumUtils

class DepatchConvertWatcher3(
    private val item: DepatchVehicleDtl4,
    private val et_liang: EditText,
    private val adapter: BusinessContractSaveActivity.MyDepatchAdapter,
    private val helper: BaseViewHolder
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        item.totalPlanNum = et_liang.text.toString()
        try {
            // Only settle type "2" ties income to quantity. For example, 7.5 at price 10 gives
            // 75.0 before getLongString, and an empty quantity counts as 0. Other types keep the
            // stored amount.
            if (adapter.settleType == "2") {
                item.receivableAmount =
                    NumUtils.getLongString((item.totalPlanNum.toDoubleOrNull() ?: 0.0) * adapter.depatchVehiclePrice.toDouble())
            }
            helper.setText(R.id.tv_shouru, item.receivableAmount)
            // Sums checked rows only; an empty or non-numeric checked value, such as a cleared
            // quantity, counts as 0.
            var liang: Double = 0.0
            var shourus: Double = 0.0
            for (item in adapter.data) {
                if (item.isCheck) {
                    liang += item.totalPlanNum.toDoubleOrNull() ?: 0.0
                    shourus += item.receivableAmount.toDoubleOrNull() ?: 0.0
                }
            }
            adapter.tvLiang.text = liang.toString()
            adapter.tvIncome.text = shourus.toString()
        } catch (e: Exception) {
        }
    }
}
