/*
 * Acts on a place picked in the select dialog for one task. When the task's settleType is 2, it
 * opens the coal dialog and stores it in the fragment, so LoadCoalSubmitCallback calls
 * takeLoadData with the values entered there. Any other settleType calls takeLoadData at once,
 * with the current time and no ml, pz or jz.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog

class LoadPlaceSelectCallback(
    private val fragment: MyTaskFragment,
    private val task: DepatchVehicleTask

) : SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {

    }

    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        // The cast throws if obj is null or not an OtherPlaces.
        val places = obj as OtherPlaces
        if (task.settleType==2){
            fragment.mVehicleLoadCoalDialog = VehicleLoadCoalDialog
                .showDialog(fragment.requireActivity(),"卸车",task.transportUnitName,task.customerName, LoadCoalSubmitCallback(fragment,places,task))
        }else{
            // Example: settleType 1 lands here and records the load immediately.
            fragment.takeLoadData(
                places.customerType.toString(),
                places.customerId,
                task.id,
                Utils.getNowTimeString(),
                2,
                places.otherAddress,
                places.otherAddressName
            )
        }

    }
}
