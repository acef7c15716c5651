/*
 * Fills the repairPrice entries of a BusinessProcessInitActivityNoProcess form from a
 * LastTireRepairFlowDetail, searching the nested data list of every top-level form field.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.LastTireRepairFlowDetail
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class LastTireRepairFormListener(private val process: BusinessProcessInitActivityNoProcess) : CacheDataUtilsKotlin.LastTireRepairListener {

    override fun OnReault(mLastTireRepair: LastTireRepairFlowDetail) {
        for (item1 in process.modelFormList!!) {
            // Each top-level field's data list must be non-null, or !! throws. A matching entry
            // gets repairPrice in text, value and its view.
            for (item2 in item1.data!!) {
                if (item2.code == "repairPrice") {
                    item2.text = mLastTireRepair.repairPrice
                    item2.value = mLastTireRepair.repairPrice
                    item2.textView?.text = mLastTireRepair.repairPrice
                }
            }
        }
    }
}
