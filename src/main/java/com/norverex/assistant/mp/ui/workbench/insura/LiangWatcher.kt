/*
 * Keeps a dispatch row's quantity and the adapter's totals in step with what the user types into
 * the quantity field. After each edit it stores the raw text into the row. Under settle type "2"
 * it also recomputes the row's receivable amount as quantity times the adapter's price and shows
 * it on the row. It then re-sums quantity and amount over the checked rows into the adapter's
 * total views.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.util.NumUtils

class LiangWatcher(
    private val item: DepatchVehicleDtl4,
    private val etLiang: EditText,
    private val adapter: BusinessProcessInitActivity_New.MyDepatchAdapter,
    private val helper: BaseViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.totalPlanNum = etLiang.text.toString()
        // A price that does not parse throws here, and the catch leaves the row amount and totals
        // unchanged while the raw quantity stays stored.
        try {
            if (adapter.settleType.equals("2")) {
                // Example: quantity "12.5" and price "8" give 100.0, which NumUtils.getLongString
                // formats; an unparsable quantity counts as 0.
                item.receivableAmount = NumUtils.getLongString(
                    ((item.totalPlanNum.toDoubleOrNull() ?: 0.0) * adapter.depatchVehiclePrice.toDouble())
                )
            }
            // The row shows the amount under every settle type, including a value left from an
            // earlier edit when the type is not "2".
            helper.setText(R.id.tv_shouru, item.receivableAmount)
            var totalLiang = 0.0
            var totalShouru = 0.0
            // Example: checked rows 12.5/100 and 3/24 give totals 15.5 and 124.0; unchecked rows
            // are ignored.
            adapter.data.forEach {
                if (it.isCheck) {
                    totalLiang += it.totalPlanNum.toDoubleOrNull() ?: 0.0
                    totalShouru += it.receivableAmount.toDoubleOrNull() ?: 0.0
                }
            }
            adapter.tvLiang.text = totalLiang.toString()
            adapter.tvIncome.text = totalShouru.toString()
        } catch (e: Exception) {
        }
    }
}
