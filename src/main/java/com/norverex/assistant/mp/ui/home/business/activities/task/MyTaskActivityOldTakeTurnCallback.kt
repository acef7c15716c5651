/*
 * Turn handler that stamps the time with Utils.getNowTimeString. It then calls takeUnLoadData with
 * a null number and 2, and closes both dialogs.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldTakeTurnCallback(
    private val old: MyTaskActivityOld,
    private val id: String,
    private val customerDialog: Dialog?
) : VehicleUnLoadNumDialog.DialogTurnCallBack {
    override fun onItemClick(dialog: Dialog) {
        old.takeUnLoadData(
            old.mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(),
            id, null, 2
        )
        dialog?.dismiss()
        // A null customerDialog throws here, after the data call and the first dismiss have
        // already happened.
        customerDialog!!.dismiss()
    }
}
