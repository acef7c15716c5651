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
class ConfirmDialog : BaseCommonDialog {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: ConfirmDialog? = null

        /**
         * 显示公共提示对话框。
         * @param context 应用上下文
         * @param msg 信息字符串
         * @param mDialogSubmitCallBack 确认回调
         * @return 当前对话框，无法显示时为 null
         */
        @Synchronized
        fun showConfirmDialog(context: Context?, msg: String, mDialogSubmitCallBack: DialogCallBack):
                ConfirmDialog? {
            // A null title keeps the title text from the layout.
            return showConfirmDialog(context, msg, null, mDialogSubmitCallBack)
        }

        /**
         * 显示公共提示对话框。
         * @param context 应用上下文
         * @param msg 信息字符串
         * @param title 标题
         * @param mDialogSubmitCallBack 确认回调
         * @return 当前对话框，无法显示时为 null
         */
        @Synchronized
        fun showConfirmDialog(context: Context?, msg: String, title: String?, mDialogSubmitCallBack:
        DialogCallBack): ConfirmDialog? {
            // While a dialog is showing, it is returned as is, and the new message, title and
            // callback are ignored.
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            // A null or non-Activity context yields null and nothing is shown.
            if (null == context || context !is Activity) {
                return null
            }
            sDialog = ConfirmDialog(context, msg, title, mDialogSubmitCallBack)
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
            // The constructor already calls `show()`, so this branch normally does nothing.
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
     * @param title 标题
     * @param mDialogSubmitCallBack 回调实现类
     */
    constructor(context: Context, msg: String, title: String?, mDialogSubmitCallBack: DialogCallBack) :
            super(context) {
        this.mDialogSubmitCallBack = mDialogSubmitCallBack
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null) as View
        val tvMsg = inflate.findViewById<TextView>(R.id.tv_msg)
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        tvMsg.text = msg
        //标题为空时保留布局中的文字
        if (title != null) {
            tvTitle.text = title
        }
        val btnNeg = inflate.findViewById<Button>(R.id.btn_neg)
        btnNeg.setOnClickListener {
            dismiss()
            // Both buttons dismiss the dialog before calling back, so callbacks need not close it.
            this.mDialogSubmitCallBack.onCancelClick(this)
        }
        val btnPos = inflate.findViewById<Button>(R.id.btn_pos)
        btnPos.setOnClickListener {
            dismiss()
            this.mDialogSubmitCallBack.onSubmitClick(this)
        }
        setContentView(inflate)
        val localLayoutParams = WindowManager.LayoutParams()
        localLayoutParams.copyFrom(window!!.attributes)
        // Width is fixed by the dp_320 dimension and height wraps the content.
        localLayoutParams.width = context.resources.getDimensionPixelSize(R.dimen.dp_320)
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Showing the dialog here makes the constructor display it on its own, unless its Activity
        // is finishing or destroyed. The size below is applied to the window after it is shown.
        if (!(context is Activity && (context.isFinishing || context.isDestroyed))) {
            show()
        }
        window!!.attributes = localLayoutParams
    }

    var mDialogSubmitCallBack: DialogCallBack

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
