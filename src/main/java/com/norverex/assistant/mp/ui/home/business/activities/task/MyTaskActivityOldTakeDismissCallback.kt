/*
 * Cancel handler for VehicleUnLoadNumDialog that dismisses the dialog it receives, skipping a null
 * one.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldTakeDismissCallback : VehicleUnLoadNumDialog.DialogCancelCallBack {
    override fun onItemClick(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
