/*
 * Cancel handler for VehicleUnLoadNumDialog with an empty body, so invoking it has no effect.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog

class MyTaskActivityOldTakeNoopCallback : VehicleUnLoadNumDialog.DialogCancelCallBack {
    override fun onItemClick(dialog: Dialog?) {
    }
}
