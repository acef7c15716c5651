/*
 * Shows a confirmation dialog with an optional message, button texts and an account-cancellation
 * agreement, and reports the outcome through DialogCallBack. Only one instance is tracked at a
 * time, in sDialog. showDialog returns the dialog that is already showing instead of building
 * another, and the dismiss listener and onDetachedFromWindow clear the reference. Confirm is
 * blocked until every visible agreement control is checked.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.view.ToastUtils

class CancelllationDialog(
    context: Context,
    msg: String?,
    submitText: String?,
    cancelText: String?,
    var mDialogSubmitCallBack: DialogCallBack
) :
    BaseCommonDialog(context) {

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_user_cancellation, null)
        //加载视图
        setContentView(inflate)
        //设置标题
        val tv_msg = inflate.findViewById<TextView>(R.id.tv_msg)
        // With msg null, tv_msg keeps the layout's text, and the same holds for the two button
        // texts below.
        if (msg != null) {
            tv_msg.text = msg
        }
        val cancel = inflate.findViewById<Button>(R.id.cancel);
        val rb = inflate.findViewById<RadioButton>(R.id.rb)
        val cb_zxxy = inflate.findViewById<CheckBox>(R.id.cb_zxxy)
        val tv_zxxy = inflate.findViewById<TextView>(R.id.tv_zxxy)
        // The agreement checkbox and its link appear only for this exact message, so any other
        // wording leaves them hidden and skips their check on confirm.
        if (msg =="确定注销账号?"){
            cb_zxxy.visibility = View.VISIBLE
            tv_zxxy.visibility = View.VISIBLE
            tv_zxxy.setOnClickListener {
                ActivityUtils.startWebViewActivity(context,LuYunServiceApi.BASE_URLH5_NEW+"id=1435543963997560834")
            }
        }

        //取消按钮
        if (cancelText!=null){
            cancel.text = cancelText
        }
        cancel.setOnClickListener {
            // super.dismiss() bypasses the overridden dismiss(), so this path calls
            // onCancelClick once.
            super.dismiss()
            mDialogSubmitCallBack.onCancelClick(this);
        }
        //确认按钮
        val submit = inflate.findViewById<Button>(R.id.confirm);
        if (submitText!=null){
            submit.text = submitText
        }
        submit.setOnClickListener {
            // Each check applies only while its control is visible; a failed check shows a toast
            // and leaves the dialog open.
            if (rb.visibility == View.VISIBLE && !rb.isChecked){
                ToastUtils.showToastCenter("请勾选同意账号注销协议");
                return@setOnClickListener
            }
            if (cb_zxxy.visibility == View.VISIBLE && !cb_zxxy.isChecked){
                ToastUtils.showToastCenter("请勾选同意账号注销协议");
                return@setOnClickListener
            }
            // super.dismiss() bypasses the overridden dismiss(), so a confirmation reports only
            // onSubmitClick.
            super.dismiss()
            mDialogSubmitCallBack.onSubmitClick(this);
        }
    }

    /**
     * Any close that goes through dismiss() reports onCancelClick, including back press.
     */
    override fun dismiss() {
        mDialogSubmitCallBack.onCancelClick(this);
        super.dismiss()
    }

    interface DialogCallBack {
        fun onSubmitClick(dialog: Dialog)
        /**
         * The default empty body lets callers implement only onSubmitClick.
         */
        fun onCancelClick(dialog: Dialog) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The identity comparison keeps a newer dialog in sDialog from being cleared when an older
        // one detaches.
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: CancelllationDialog? = null

        @Synchronized
        fun showDialog(
            context: Context?,
            msg: String?,
            mDialogSubmitCallBack: DialogCallBack
        ): CancelllationDialog? {
            // The shorter overloads pass null for the texts they omit, so the layout's default
            // texts stay.
            return showDialog(context, msg,null,mDialogSubmitCallBack)
        }
        @Synchronized
        fun showDialog(
            context: Context?,
            msg: String?,
            submitText: String?,
            mDialogSubmitCallBack: DialogCallBack
        ): CancelllationDialog? {
            return showDialog(context, msg,submitText,null,mDialogSubmitCallBack)
        }
        @Synchronized
        fun showDialog(
            context: Context?,
            msg: String?,
            submitText: String?,
            cancelText: String?,
            mDialogSubmitCallBack: DialogCallBack
        ): CancelllationDialog? {

            // A call made while a dialog is showing returns the existing one and drops the new
            // message and callback.
            if (sDialog != null && sDialog!!.isShowing) return sDialog
            if (context != null) {
                if (context is Activity) {
                    sDialog = CancelllationDialog(
                        context,
                        msg,
                        submitText,
                        cancelText,
                        mDialogSubmitCallBack
                    )
                    // The listener runs on every dismissal, so sDialog no longer points at a
                    // closed dialog.
                    sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                    // If the Activity is finishing, the dialog is built and returned but not
                    // shown, and the next call replaces it because it is not showing.
                    if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                        sDialog!!.show()
                    }
                    return sDialog
                }
            }
            // A null or non-Activity context creates nothing and returns null.
            return null
        }
    }
}
