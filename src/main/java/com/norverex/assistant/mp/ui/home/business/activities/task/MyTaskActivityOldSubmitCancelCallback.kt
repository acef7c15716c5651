/*
 * Cancel handler for VehicleUnLoadNumDialog that only dismisses the dialog it receives, when one
 * is given.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldSubmitCancelCallback : VehicleUnLoadNumDialog.DialogCancelCallBack {
    override fun onItemClick(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
