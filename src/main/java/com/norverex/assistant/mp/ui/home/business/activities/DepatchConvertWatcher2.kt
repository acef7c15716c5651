/*
 * Recomputes a dispatch row after its round count is edited and refreshes the list footer. The new
 * count sets the row's plan total as count times per-round plan, and its receivable amount depends
 * on the adapter's settle type. The row's plan and income views and the footer's round, plan and
 * income totals are then rewritten. A count that is not an integer, such as an empty field or one
 * in any checked row, throws at toInt, so everything after that point, including the footer, keeps
 * its old value.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.util.NumUtils

class DepatchConvertWatcher2(
    private val item: DepatchVehicleDtl4,
    private val et_tang: EditText,
    private val adapter: BusinessContractSaveActivity.MyDepatchAdapter,
    private val helper: BaseViewHolder
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        item.singleRoundNum = et_tang.text.toString()
        try {
            item.totalPlanNum = NumUtils.getLongString(
                item.singleRoundNum.toInt() * item.singlePlanNum.toDouble()
            )
            // Type "1" bills per round and type "2" per planned quantity. For example, 3 rounds at
            // 2.5 per round with price 10 gives 3*10=30.0, or, from a plan total of 7.5,
            // 7.5*10=75.0, before getLongString formats it. Any other type keeps the old amount.
            if (adapter.settleType == "1") {
                item.receivableAmount = NumUtils.getLongString(
                    item.singleRoundNum.toInt() * adapter.depatchVehiclePrice.toDouble()
                );
            } else if (adapter.settleType == "2") {
                item.receivableAmount = NumUtils.getLongString(
                    item.totalPlanNum.toDouble() * adapter.depatchVehiclePrice.toDouble()
                );
            }
            helper.setText(
                R.id.et_liang, item.totalPlanNum
            )
                .setText(R.id.tv_shouru, item.receivableAmount)
            // Footer totals are rebuilt from every checked row; a plan total or amount that does
            // not parse, such as a cleared quantity, counts as 0.
            var tang = 0
            var liang: Double = 0.0
            var shourus: Double = 0.0
            for (item in adapter.data) {
                if (item.isCheck) {
                    tang += item.singleRoundNum.toInt()
                    liang += item.totalPlanNum.toDoubleOrNull() ?: 0.0
                    shourus += item.receivableAmount.toDoubleOrNull() ?: 0.0
                }
            }
            adapter.tvTang.text = tang.toString()
            adapter.tvLiang.text = liang.toString()
            adapter.tvIncome.text = shourus.toString()
        } catch (e: Exception) {
        }
    }
}
