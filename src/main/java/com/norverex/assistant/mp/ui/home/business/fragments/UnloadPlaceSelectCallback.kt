/*
 * Turns a place picked in the select dialog straight into an unload record for the task, with no
 * coal dialog and the current time, for any settleType.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils

class UnloadPlaceSelectCallback(
    private val fragment: MyTaskFragment,
    private val task: DepatchVehicleTask
) : SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {

    }

    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        // The cast throws on a null or non-OtherPlaces obj.
        val places = obj as OtherPlaces
        // No ml, pz or jz values are passed on this path.
        fragment.takeUnLoadData(
            places.customerType,
            places.customerId,
            task.id,
            Utils.getNowTimeString(),
            2,
            places.otherAddress,
            places.otherAddressName
        )
    }
}
