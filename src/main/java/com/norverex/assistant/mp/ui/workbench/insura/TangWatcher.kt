/*
 * Recomputes a dispatch row and the adapter's totals whenever its trip-count field changes. The
 * typed count is stored on the row first. Quantity is derived as count times the per-trip
 * quantity, and the receivable amount follows the adapter's settle type. Both values are written
 * back into the row's views, and then the count, quantity and amount are summed over the checked
 * rows into the adapter's total views.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.util.NumUtils

class TangWatcher(
    private val item: DepatchVehicleDtl4,
    private val etTang: EditText,
    private val adapter: BusinessProcessInitActivity_New.MyDepatchAdapter,
    private val helper: BaseViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        item.singleRoundNum = etTang.text.toString()
        // A count that is not an integer, such as a cleared field, throws at toInt, so the catch
        // skips every step below while the raw text stays stored.
        try {
            // Example: 3 trips at 4.5 per trip give 13.5.
            item.totalPlanNum = NumUtils.getLongString(
                (item.singleRoundNum.toInt() * item.singlePlanNum.toDouble())
            )

            // Type "1" charges per trip (3 trips at price 10 give 30.0), and type "2" charges per
            // unit of the derived quantity (13.5 at 10 gives 135.0). Any other type keeps the
            // previous amount.
            if (adapter.settleType.equals("1")) {
                item.receivableAmount = NumUtils.getLongString(
                    (item.singleRoundNum.toInt() * adapter.depatchVehiclePrice.toDouble())
                )
            } else if (adapter.settleType.equals("2")) {
                item.receivableAmount = NumUtils.getLongString(
                    (item.totalPlanNum.toDouble() * adapter.depatchVehiclePrice.toDouble())
                )
            }

            // The derived quantity replaces the text in the row's quantity field, so that field
            // always follows the trip count after this edit.
            helper.setText(R.id.et_liang, item.totalPlanNum)
                .setText(R.id.tv_shouru, item.receivableAmount)

            // Totals are summed again over every checked row. A quantity or amount that does not
            // parse, such as a cleared quantity field, counts as 0.
            var totalNum = 0
            var totalLiang = 0.0
            var totalShouru = 0.0
            adapter.data.forEach {
                if (it.isCheck) {
                    // Trip counts use toInt with no fallback, so one checked row with a
                    // non-integer count aborts the whole sum and leaves all three totals as they
                    // were.
                    totalNum += it.singleRoundNum.toInt()
                    totalLiang += it.totalPlanNum.toDoubleOrNull() ?: 0.0
                    totalShouru += it.receivableAmount.toDoubleOrNull() ?: 0.0
                }
            }

            adapter.tvTang.text = totalNum.toString()
            adapter.tvLiang.text = totalLiang.toString()
            adapter.tvIncome.text = totalShouru.toString()
        } catch (e: Exception) {
        }
    }
}
