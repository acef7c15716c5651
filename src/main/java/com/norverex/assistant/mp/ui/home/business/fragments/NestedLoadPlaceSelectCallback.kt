/*
 * Handles a place chosen in the select dialog for a task, on the nested path. With settleType 2 it
 * shows the coal dialog, keeps it in the fragment's mVehicleLoadCoalDialog, and leaves submission
 * to NestedLoadCoalSubmitCallback. Any other settleType calls takeLoadData directly, stamped with
 * the current time and without entered values.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog

class NestedLoadPlaceSelectCallback(
    private val task: DepatchVehicleTask,
    private val fragment: MyTaskFragment
) : SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {

    }

    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        // A null obj or one of another type makes this cast throw.
        val places = obj as OtherPlaces
        if (task.settleType==2){
            fragment.mVehicleLoadCoalDialog = VehicleLoadCoalDialog
                .showDialog(fragment.requireActivity(),"卸车",task.transportUnitName,task.customerName, NestedLoadCoalSubmitCallback(fragment,places,task))
        }else{
            // Here customerType is converted to a String before it is passed.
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
