/*
 * Dialog callback that, on submit, tells the owning activity to create the dispatch by calling
 * createDispatch(true).
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog

internal class CreateDispatchDialogCallback(private val activity: BusinessDispatchCreateActivity) :
    CancelllationDialog.DialogCallBack {
    override fun onSubmitClick(dialog: Dialog) {
        activity.createDispatch(true)
    }
}
