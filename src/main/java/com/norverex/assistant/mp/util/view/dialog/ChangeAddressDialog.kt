/*
 * Shows a non-cancelable dialog with a title, a name, an old address and a new address, and
 * reports the user's choice through DialogCallBack. The companion keeps the current instance in
 * sDialog. showDialog closes any dialog that is showing, then builds and shows a replacement, and
 * disminss closes the stored one. Submit dismisses before calling back, while cancel leaves the
 * closing to the callback.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.R

/**
 * 修改地址确认对话框
 */
class ChangeAddressDialog : BaseCommonDialog {

    interface DialogCallBack {
        fun onSubmitClick(dialog: Dialog)
        /**
         * The cancel button does not dismiss on its own, so an override that skips dismiss keeps
         * the dialog open.
         */
        fun onCancelClick(dialog: Dialog) {
            dialog.dismiss()
        }
    }

    companion object {
        @Volatile
        private var sDialog: ChangeAddressDialog? = null

        /**
         * Synchronized on the companion, so two callers cannot interleave the dismiss-and-replace
         * steps on sDialog.
         */
        @Synchronized
        fun showDialog(context: Context, title: String, customName: String, oldAddress: String, newAddress: String, mDialogCallBack: DialogCallBack) {
            // Any exception from dismissing the old dialog is swallowed, so the new one is still
            // built.
            try {
                if (sDialog != null && sDialog!!.isShowing)
                    sDialog!!.dismiss()
            } catch (e: Exception) {
            }
            // A non-Activity context returns here after the old dialog is already closed, and
            // nothing new is shown.
            if (context !is Activity) return
            sDialog = ChangeAddressDialog(context, title, customName, oldAddress, newAddress, mDialogCallBack)
            // The identity check stops a late dismiss of an older dialog from clearing the
            // reference to a newer one.
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
            if (null != sDialog && !sDialog!!.isShowing && !(context).isFinishing) {
                sDialog!!.show()
            }
        }

        /**
         * Swallows any exception, including the NullPointerException that !! throws when no dialog
         * is stored.
         */
        fun disminss() {
            try {
                sDialog!!.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 显示标题、名称及新旧地址的提示框
     * @param context
     * @param title 标题
     * @param customName 名称
     * @param oldAddress 原地址
     * @param newAddress 新地址
     * @param mDialogCallBack 回调实现类
     */
    constructor(context: Context, title: String, customName: String, oldAddress: String, newAddress: String, mDialogCallBack: DialogCallBack) : super(context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_change_address, null) as View
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        val tvCustomName = inflate.findViewById<TextView>(R.id.tv_custom_name)
        val tvOldAddress = inflate.findViewById<TextView>(R.id.tv_yzcd)
        val tvNewAddress = inflate.findViewById<TextView>(R.id.tv_xzcd)
        val btnNeg = inflate.findViewById<Button>(R.id.btn_neg)
        val btnPos = inflate.findViewById<Button>(R.id.btn_pos)

        tvTitle.text = title
        tvCustomName.text = customName
        tvOldAddress.text = oldAddress
        tvNewAddress.text = newAddress

        btnNeg.setOnClickListener {
            mDialogCallBack.onCancelClick(this)
        }
        btnPos.setOnClickListener {
            dismiss()
            mDialogCallBack.onSubmitClick(this)
        }

        val localLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // buttons or the companion methods.
        setCancelable(false)
        addContentView(inflate, localLayoutParams)
    }
}
