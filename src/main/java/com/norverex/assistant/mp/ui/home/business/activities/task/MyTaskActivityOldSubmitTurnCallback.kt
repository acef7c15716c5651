/*
 * Turn handler that calls takeUnLoadData with the current task's id, the given time and id, a null
 * number and 1, then dismisses the dialog.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldSubmitTurnCallback(
    private val old: MyTaskActivityOld,
    private val time: String,
    private val id: String
) : VehicleUnLoadNumDialog.DialogTurnCallBack {
    override fun onItemClick(dialog: Dialog) {
        old.takeUnLoadData(
            old.mDepatchVehicleTaskCurrent!!.id, time, id, null,
            1
        )
        dialog?.dismiss()
    }
}
