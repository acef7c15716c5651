/*
 * Handles the coal dialog's buttons for an OtherCustomer rather than a place. Submit dismisses the
 * dialog and passes takeUnLoadData the customer's type as a String, its id, customerAddress and
 * customerAddressName, the task id, and the dialog's time, ml, pz and jz. Image clicks open the
 * fragment's image selector, and cancel and turn only dismiss.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.app.Dialog

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.SocketMyTaskData
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog

class UnloadCustomerDialogCallback(
    private val fragment: MyTaskFragment,
    private val customer: OtherCustomer,
    private val task: DepatchVehicleTask
) : VehicleLoadCoalDialog.DialogCallBack {
    override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
        dialog?.dismiss()
        // Address fields come from customerAddress and customerAddressName, not the otherAddress
        // fields the place callbacks use.
        fragment.takeUnLoadData(
            customer.customerType.toString(),
            customer.customerId,
            task.id,
            time,
            2,
            customer.customerAddress,
            customer.customerAddressName,
            ml, pz, jz
        )
    }

    override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
        dialog?.dismiss()
    }

    override fun onTurnClick(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun onImgClick(dialog: Dialog?) {
        // The dialog is not dismissed here.
        fragment.openImageSelector()
    }

}
