/*
 * Reacts to dispatch submission errors from the view model, always dismissing the progress dialog
 * first. Code "402" carries a duplicate-dispatch message split on '&'. An admin, or a user whose
 * department id matches the message's, is offered a dialog to submit anyway through
 * SubmitDialogCallBack; anyone else gets a toast. Any other message is shown as a toast.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import androidx.lifecycle.Observer
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog

class DispatchSubmitObserver<T> internal constructor(val activity: BusinessDispatchInsertActivityNew) : Observer<BusinessViewModel.DispatchSubmitErrMsg> {
    override fun onChanged(msg: BusinessViewModel.DispatchSubmitErrMsg) {
        activity.dismissProgressDialog()

        if (msg?.code == "402") {
            //该客户重复派车单弹窗确定
            val message = msg.msg
            if (message != null && !Utils.isNull(message)) {
                try {
                    val otherDispatchs = message.split("&")
                    // A message without '&' splits into one part, so nothing is shown.
                    if (otherDispatchs.size > 1) {
                        val otherDispatchNo = otherDispatchs[0]//派车单号
                        val otherDeptId = otherDispatchs[1]
                        if (activity.applicationUserType == UserType.ADMIN || otherDeptId == activity.applicationDeptId) {
                            CancelllationDialog.showDialog(activity, "该客户当前已有派车单，是否确定派车？", "确定派车", SubmitDialogCallBack(this))
                        } else {
                            activity.showToastMessage("该客户当前已有派车单")
                        }
                    }
                } catch (ignore: Exception) {

                }
            }
        } else if (msg != null) {
            activity.showToastMessage(msg.msg ?: "")
        }
    }
}
