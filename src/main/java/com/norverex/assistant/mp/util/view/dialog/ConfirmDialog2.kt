/*
 * Shows a non-cancelable message dialog with confirm and cancel buttons whose labels can be
 * replaced, and reports the click through DialogCallBack. The companion keeps the current instance
 * in sDialog. While one is showing, showConfirmDialog returns it instead of building another. Each
 * button dismisses before calling back, and the reference is cleared on dismiss or when the window
 * detaches.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.R

/**
 * 确认提示对话框
 */
class ConfirmDialog2 : BaseCommonDialog {

    /**
     * A second path that clears the shared reference, guarded so that a newer dialog stored there
     * is kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: ConfirmDialog2? = null

        /**
         * 显示公共提示对话框。
         * @param context 应用上下文
         * @param msg 信息字符串
         * @param mDialogSubmitCallBack 确认回调
         * @return 当前对话框，无法显示时为 null
         */
        @Synchronized
        fun showConfirmDialog(context: Context?, msg: String, mDialogSubmitCallBack: DialogCallBack):
                ConfirmDialog2? {
            // Null labels keep the button texts from the layout.
            return showConfirmDialog(context, msg, null, null, mDialogSubmitCallBack)
        }

        /**
         * 显示公共提示对话框。
         * @param context 应用上下文
         * @param msg 信息字符串
         * @param sureText 确定文本
         * @param cancellText 取消文本
         * @param mDialogSubmitCallBack 确认回调
         * @return 当前对话框，无法显示时为 null
         */
        @Synchronized
        fun showConfirmDialog(context: Context?, msg: String, sureText: String?, cancellText: String?, mDialogSubmitCallBack: DialogCallBack):
                ConfirmDialog2? {
            // A dialog already on screen is returned as it is, and the new msg, labels and
            // callback are ignored.
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            if (null == context || context !is Activity) {
                return null
            }
            sDialog = ConfirmDialog2(context, msg, sureText, cancellText, mDialogSubmitCallBack)
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
            // If the Activity is finishing, the dialog is still stored and returned but is never
            // shown.
            if (null != sDialog && !sDialog!!.isShowing && !(context).isFinishing) {
                sDialog!!.show()
            }
            return sDialog
        }


    }

    /**
     * 不带背景视图的提示框
     * @param context
     * @param msg 信息文本
     * @param sureText 确定文本
     * @param cancellText 取消文本
     * @param mDialogSubmitCallBack 回调实现类
     */
    constructor(context: Context, msg: String, sureText: String?, cancellText: String?, mDialogSubmitCallBack: DialogCallBack) :
            super(context) {
        this.mDialogSubmitCallBack = mDialogSubmitCallBack
        // Back presses and outside touches cannot close it, so the user must pick a button.
        setCancelable(false)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_confirm2, null) as View
        val tvMsg = inflate.findViewById<TextView>(R.id.tv_msg)
        tvMsg.text = msg
        val btnNeg = inflate.findViewById<Button>(R.id.btn_neg)
        // Because the dialog is dismissed first, isShowing is already false when the callback
        // runs, so the callback can open another dialog through the companion.
        btnNeg.setOnClickListener {
            dismiss()
            this.mDialogSubmitCallBack.onCancelClick(this)
        }
        val btnPos = inflate.findViewById<Button>(R.id.btn_pos)
        btnPos.setOnClickListener {
            dismiss()
            this.mDialogSubmitCallBack.onSubmitClick(this)
        }

        if (sureText != null) {
            btnPos.text = sureText
        }

        if (cancellText != null) {
            btnNeg.text = cancellText
        }
        setContentView(inflate)
    }

    /**
     * Width comes from the dp_320 dimension resource and height wraps content, while copyFrom
     * keeps the window's other attributes.
     */
    override fun setWindowSize(context: Context) {
        val localLayoutParams = WindowManager.LayoutParams()
        localLayoutParams.copyFrom(window!!.attributes)
        localLayoutParams.width = context.resources.getDimensionPixelSize(R.dimen.dp_320)
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = localLayoutParams
    }

    /**
     * The click listeners read this field at click time, so reassigning it changes which callback
     * handles later clicks.
     */
    var mDialogSubmitCallBack: DialogCallBack

    /**
     * onCancelClick does nothing by default because the button has already dismissed the dialog.
     */
    interface DialogCallBack {
        /**
         * 确定
         * @param dialog
         */
        fun onSubmitClick(dialog: Dialog)

        /**
         * 取消
         * @param dialog
         */
        fun onCancelClick(dialog: Dialog) {}
    }
}
