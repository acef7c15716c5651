/*
 * Handles the buttons of the coal dialog for one picked place and task. Submit closes the dialog
 * and calls the fragment's takeLoadData with the place's customer and address, the task id, and
 * the time, ml, pz and jz entered in the dialog. The image button opens the fragment's image
 * selector, and cancel and turn only close the dialog.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.app.Dialog

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.datas.SocketMyTaskData
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog

class LoadCoalSubmitCallback(
    private val fragment: MyTaskFragment,
    private val places: OtherPlaces,
    private val task: DepatchVehicleTask
) : VehicleLoadCoalDialog.DialogCallBack {
    override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
        dialog?.dismiss()
        // customerType goes through as the place holds it, without the toString used on the direct
        // path.
        fragment.takeLoadData(
            places.customerType,
            places.customerId,
            task.id,
            time,
            2,
            places.otherAddress,
            places.otherAddressName,
            ml, pz, jz
        )
    }

    override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
        dialog?.dismiss()
    }

    override fun onTurnClick(dialog: Dialog?) {
        dialog?.dismiss()
    }

    /**
     * Unlike the other buttons, this leaves the dialog open.
     */
    override fun onImgClick(dialog: Dialog?) {
        fragment.openImageSelector()
    }

}
