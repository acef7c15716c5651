/*
 * Fills the fuel type, unit price, supplier and business user entries of the activity's
 * modelFormList from a LastFuelData record. It updates each entry's value, its text and any bound
 * TextView.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.LastFuelData

// 用上次的加油数据自动填写燃料类型、燃料单价、供应商和业务人员
class StartObserveFormListener(private val activity: BusinessProcessInitActivity) :
    BusinessProcessInitActivity.GetLastFuelListener {
    override fun OnReault(mData: LastFuelData) {
        activity.modelFormList.forEach {
            // Entries are matched by code; an entry that matches none of the four codes is left
            // unchanged.
            if (it.code == "fuelName") {
                it.value = mData.fuelTypeName
                // For the selectable fields, value holds the display name and text holds the id,
                // e.g. fuelTypeName goes into value and fuelTypeId into text.
                it.text = mData.fuelTypeId
                it.textView?.text = mData.fuelTypeName
            }
            if (it.code == "price") {
                // The price is written in its toString form to all three places.
                it.value = mData.price.toString()
                it.text = mData.price.toString()
                it.textView?.text = mData.price.toString()
            }
            if (it.code == "supplierName") {
                it.value = mData.customerName
                it.text = mData.customerId
                it.textView?.text = mData.customerName
            }

            if (it.code == "businessUser") {
                it.value = mData.userName
                it.text = mData.businessUser
                it.textView?.text = mData.userName
                // The userList attached by GetNetOkFuelCallback is kept in mDataOther alongside
                // the selected user.
                it.mDataOther = mData.userList
            }
        }
    }

}
