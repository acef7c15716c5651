/*
 * Shows a bottom-anchored share sheet whose four share rows and cancel button forward to a
 * DialogCallBack together with the link passed in. A static field in the companion tracks the one
 * dialog in use. showShareBottomDialog dismisses any instance that is showing before creating a
 * new one. Dismissal or detaching from the window clears the field only when it still points to
 * that instance. Unless overridden, every callback method just dismisses the dialog.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R

class ShareBottomDialog(context: Context, url: String, mDialogcallBack: DialogCallBack) : BaseCommonDialog(context) {
    var mDialogcallBack: DialogCallBack = mDialogcallBack
    override fun dismiss() {
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing only when the field still holds this instance keeps a newer dialog from a later
        // call from being forgotten.
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: ShareBottomDialog? = null

        /**
         * share 分享的链接
         */
        var url: String = ""

        /**
         * Calls are serialized on the companion object, so two callers cannot interleave their
         * updates of sDialog.
         */
        @Synchronized
        fun showShareBottomDialog(context: Context?, url: String, mDialogcallBack: DialogCallBack): ShareBottomDialog? {

            if (sDialog != null && sDialog!!.isShowing) {
                sDialog!!.dismiss()
            }
            // A non-Activity context gets null and no dialog; the check also lets the isFinishing
            // test below treat context as an Activity.
            if (context == null || context !is Activity) {
                return null
            }
            sDialog = ShareBottomDialog(context, url, mDialogcallBack)
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
            if (sDialog != null) {
                // For a finishing Activity the dialog is built but never shown.
                if (!sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
            }
            var window = sDialog!!.window!!
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val dialog = sDialog
            // A dialog that never showed is dropped from the field, yet the caller still gets it
            // back.
            if (dialog != null && !dialog.isShowing) {
                sDialog = null
            }
            return dialog

        }
    }

    init {

        /*********************初始化dialog*********************************************/
        setCanceledOnTouchOutside(false)
        val mView = LayoutInflater.from(context).inflate(R.layout.dialog_share_bottom, null)
        val mLlWxShare = mView.findViewById<LinearLayout>(R.id.ll_wx)
        val mLlPyqShare = mView.findViewById<LinearLayout>(R.id.ll_pyq)
        val mLlQqShare = mView.findViewById<LinearLayout>(R.id.ll_qq)
        val mLlCoypShare = mView.findViewById<LinearLayout>(R.id.ll_copy)
        val mTvCancel = mView.findViewById<TextView>(R.id.tv_cancel)

        /*****************初始化事件**********************************************/
        mTvCancel.setOnClickListener {
            dismiss()
            // The dialog is closed first, and the default onCancelClick then calls dismiss again.
            this.mDialogcallBack.onCancelClick(this, url)
        }

        // The share rows do not dismiss here; closing is left to the callback, which the default
        // methods do.
        mLlWxShare.setOnClickListener { this.mDialogcallBack.onWxClick(this, url) }
        mLlPyqShare.setOnClickListener { this.mDialogcallBack.onPyqClick(this, url) }
        mLlQqShare.setOnClickListener { this.mDialogcallBack.onQqClick(this, url) }
        mLlCoypShare.setOnClickListener { this.mDialogcallBack.onCopyClick(this, url) }
        setContentView(mView)
    }

    interface DialogCallBack {
        fun onWxClick(dialog: Dialog, url: String) {
            dialog.dismiss()
        }

        fun onPyqClick(dialog: Dialog, url: String) {
            dialog.dismiss()
        }

        fun onQqClick(dialog: Dialog, url: String) {
            dialog.dismiss()
        }

        fun onCopyClick(dialog: Dialog, url: String) {
            dialog.dismiss()
        }

        fun onCancelClick(dialog: Dialog, url: String) {
            dialog.dismiss()
        }
    }
}
