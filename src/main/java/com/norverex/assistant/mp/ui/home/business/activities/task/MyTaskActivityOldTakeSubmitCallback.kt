/*
 * On submit, stamps the time with Utils.getNowTimeString. It then calls takeUnLoadData with the
 * current task's id, the given id, the entered number and 2, and closes both dialogs.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldTakeSubmitCallback(
    private val old: MyTaskActivityOld,
    private val id: String,
    private val customerDialog: Dialog?
) : VehicleUnLoadNumDialog.DialogSubmitCallBack {
    override fun onItemClick(dialog: Dialog?, num: String?) {
        old.takeUnLoadData(
            old.mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(),
            id, num, 2
        )
        dialog?.dismiss()
        // customerDialog is asserted non-null, so a null one throws only after takeUnLoadData has
        // already run.
        customerDialog!!.dismiss()
    }
}
