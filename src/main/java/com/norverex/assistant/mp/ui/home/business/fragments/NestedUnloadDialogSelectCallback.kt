/*
 * Once a place is picked, always opens the coal dialog for the task and stores it in the fragment.
 * NestedUnloadPlaceDialogCallback handles the dialog's buttons, so its submit goes to
 * takeUnLoadData.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog

class NestedUnloadDialogSelectCallback(
    private val fragment: MyTaskFragment,
    private val task: DepatchVehicleTask
) : SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {

    }

    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        // No settleType check is made here, and the cast throws on null or a non-OtherPlaces obj.
        val places = obj as OtherPlaces
        fragment.mVehicleLoadCoalDialog = VehicleLoadCoalDialog
            .showDialog(fragment.requireActivity(),"卸车",task.transportUnitName,task.customerName, NestedUnloadPlaceDialogCallback(fragment,places,task))
    }
}
