/*
 * Connects a VehicleLoadCoalDialog to MyTaskFragment for one customer and one task. Submit closes
 * the dialog and sends the entered values to takeUnLoadData, together with the customer's type, id
 * and address and the task id. The image action asks the fragment to open its image selector, and
 * cancel or turn only dismiss.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.app.Dialog
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.SocketMyTaskData
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog

class MyTaskFragmentDialogCallBack(val fragment: MyTaskFragment, val otherCustomer: OtherCustomer, val task: DepatchVehicleTask):
    VehicleLoadCoalDialog.DialogCallBack {
    override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
        dialog?.dismiss()
        fragment.takeUnLoadData(
            otherCustomer.customerType.toString(),
            otherCustomer.customerId,
            task.id,
            time,
            2,
            otherCustomer.customerAddress,
            otherCustomer.customerAddressName,
            ml,
            pz,
            jz
        )
    }

    override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
        dialog?.dismiss()
    }

    override fun onTurnClick(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun onImgClick(dialog: Dialog?) {
        // Unlike the other handlers, this one does not dismiss the dialog.
        fragment.openImageSelector()
    }
}
