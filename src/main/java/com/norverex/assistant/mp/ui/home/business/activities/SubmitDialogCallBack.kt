/*
 * Confirming the duplicate-dispatch dialog opened by DispatchSubmitObserver calls the activity's
 * createDispatch with true to submit again.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Dialog
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog

class SubmitDialogCallBack internal constructor(private val observer: DispatchSubmitObserver<*>) : CancelllationDialog.DialogCallBack{

    override fun onSubmitClick(dialog: Dialog) {
        observer.activity.createDispatch(true)
    }
}
