/*
 * Writes the last tire repair price into every repairPrice field of the activity's grouped form,
 * where each modelFormList entry holds its own data list of fields.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.LastTireRepairFlowDetail
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class TireRepairListener(private val activity: BusinessProcessInitActivity) :
    CacheDataUtilsKotlin.LastTireRepairListener {
    override fun OnReault(mLastTireRepair: LastTireRepairFlowDetail) {
        // modelFormList and every group's data list must be non-null, since !! throws otherwise.
        activity.modelFormList!!.forEach { form ->
            form.data!!.forEach { model ->
                if (model.code == "repairPrice") {
                    // text, value and the visible TextView all receive the same repairPrice
                    // string.
                    model.text = mLastTireRepair.repairPrice
                    model.value = mLastTireRepair.repairPrice
                    model.textView?.text = mLastTireRepair.repairPrice
                }
            }
        }
    }

}
