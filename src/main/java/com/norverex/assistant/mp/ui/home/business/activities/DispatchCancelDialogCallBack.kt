/*
 * Answers the cancellation dialog's submit click by asking the dispatch insert activity to create
 * the dispatch, passing true.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Dialog

import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog

class DispatchCancelDialogCallBack(private val activity: BusinessDispatchInsertActivity) :
    CancelllationDialog.DialogCallBack {
    override fun onSubmitClick(dialog: Dialog) {
        activity.createDispatch(true)
    }

}
