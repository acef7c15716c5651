/*
 * Copies a LastFuelData result into the process's form fields, matching each field by its code
 * string. Matched fields get value and text set, and their textView updated if one exists.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.LastFuelData

class LastFuelFormListener(private val process: BusinessProcessInitActivityNoProcess) : BusinessProcessInitActivityNoProcess.GetLastFuelListener {

    override fun OnReault(mData: LastFuelData) {
        // modelFormList must be non-null when the callback runs, or !! throws. Every field is
        // checked, so several fields with the same code are all filled.
        for (item1 in process.modelFormList!!) {
            if (item1.code == "fuelName") {
                item1.value = mData.fuelTypeName
                // For fuelName, text gets fuelTypeId while value and the view show fuelTypeName.
                item1.text = mData.fuelTypeId
                item1.textView?.text = mData.fuelTypeName
            }
            if (item1.code == "price") {
                item1.value = mData.price.toString()
                item1.text = mData.price.toString()
                item1.textView?.text = mData.price.toString()
            }
            if (item1.code == "supplierName") {
                item1.value = mData.customerName
                item1.text = mData.customerId
                item1.textView?.text = mData.customerName
            }
            if (item1.code == "businessUser") {
                item1.value = mData.userName
                item1.text = mData.businessUser
                item1.textView?.text = mData.userName
                // Only the businessUser field also receives userList, in mDataOther.
                item1.mDataOther = mData.userList
            }
        }
    }
}
