/*
 * Shows a modal form prefilled with an existing name and passes the edited name to a callback once
 * it is non-blank. The constructor wires cancel and submit, and each one dismisses the dialog
 * before calling back. The companion's showConfirmDialog keeps one static instance, reusing it
 * while it is showing and clearing it on dismiss or detach.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.ToastUtils

class OtherCostUpdateDialog(context: Context, name: String, var mDialogSubmitCallBack: DialogCallBack) : BaseCommonDialog(context) {

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_other_cost_update, null)
        val et_name: EditText = inflate.findViewById(R.id.et_name)

        // Because the field is prefilled, submitting without edits still calls onSubmitClick with
        // the original name.
        et_name.setText(name)

        inflate.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            mDialogSubmitCallBack.onCancelClick(this)
        }
        inflate.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // A blank name shows a toast and keeps the dialog open; what counts as blank is
            // decided by Utils.isNullAndT.
            if (et_name.text == null|| Utils.isNullAndT(et_name.text.toString())) {
                ToastUtils.showToastCenter("请输入名称")
                return@setOnClickListener
            }

            dismiss()
            mDialogSubmitCallBack.onSubmitClick(this, et_name.text.toString())
        }

        setContentView(inflate)
    }

    interface DialogCallBack {
        fun onSubmitClick(dialog: Dialog?, name: String)

        fun onCancelClick(dialog: Dialog) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The slot is cleared only if it still holds this dialog, so a newer instance is not
        // dropped.
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: OtherCostUpdateDialog? = null
        @Synchronized
        fun showConfirmDialog(context: Context?, name: String,  mDialogSubmitCallBack: DialogCallBack): OtherCostUpdateDialog? {
            // A call made while a dialog is showing returns that dialog, which keeps its original
            // name and callback.
            if (sDialog?.isShowing == true) return sDialog
            return if (context is Activity) {
                sDialog = OtherCostUpdateDialog(context, name, mDialogSubmitCallBack)
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                // If the Activity is finishing, the new dialog is returned unshown and stays in
                // the static slot until a later call replaces it.
                if (!sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                sDialog
            } else {
                null
            }
        }
    }
}
