/*
 * On submit, passes the current task's id, the given time and id, the entered number and 1 to
 * takeUnLoadData, then dismisses the dialog.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldSubmitCallback(
    private val old: MyTaskActivityOld,
    private val time: String,
    private val id: String
) : VehicleUnLoadNumDialog.DialogSubmitCallBack {
    override fun onItemClick(dialog: Dialog?, num: String?) {
        // Throws if mDepatchVehicleTaskCurrent is null.
        old.takeUnLoadData(
            old.mDepatchVehicleTaskCurrent!!.id, time, id, num,
            1
        )
        dialog?.dismiss()
    }
}
