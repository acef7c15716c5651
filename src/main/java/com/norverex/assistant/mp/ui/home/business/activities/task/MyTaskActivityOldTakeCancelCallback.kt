/*
 * Cancel handler for VehicleUnLoadNumDialog whose body is empty, so it does nothing with the
 * dialog.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldTakeCancelCallback : VehicleUnLoadNumDialog.DialogCancelCallBack {
    override fun onItemClick(dialog: Dialog?) {
    }
}
