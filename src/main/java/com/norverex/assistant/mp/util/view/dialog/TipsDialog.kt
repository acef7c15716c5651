/*
 * Shows a message dialog with an optional title and one confirm button that closes it and then
 * reports the tap through a callback. The companion keeps one shared reference, so while one
 * dialog is showing, further showDialog calls return it instead of opening another. The reference
 * is cleared either when the dialog is dismissed or when its window detaches, and only if it still
 * points at that same dialog.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.R

/**
 * A null msg or title leaves the text that the layout already provides.
 */
class TipsDialog(context: Context, msg: String?, title: String?, mDialogSubmitCallBack: DialogCallBack) : BaseCommonDialog(context) {

    /**
     * The click handler reads this property at tap time, so replacing it after construction
     * changes which callback receives the submit.
     */
    var mDialogSubmitCallBack: DialogCallBack = mDialogSubmitCallBack

    interface DialogCallBack {

        fun onSubmitClick(dialog: Dialog)

        fun onCancelClick(dialog: Dialog) {}
    }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_user_tips, null)
        val textMsg = inflate.findViewById<TextView>(R.id.tv_message)
        if (null != msg) {
            textMsg.text = msg
        }
        val confirmBtn = inflate.findViewById<Button>(R.id.btn_update)
        val dialogTitle = inflate.findViewById<TextView>(R.id.tv_title)
        if (null != title) {
            dialogTitle.text = title
        }

        // The dialog is dismissed before the callback runs, so isShowing is already false and a
        // showDialog call made inside onSubmitClick builds a fresh dialog.
        confirmBtn.setOnClickListener {
            this.dismiss()
            this.mDialogSubmitCallBack.onSubmitClick(this)
        }

        setContentView(inflate)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The identity check keeps a late detach of an older dialog from clearing the reference to
        // a newer one.
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: TipsDialog? = null

        @Synchronized
        fun showDialog(context: Context?, msg: String?, mDialogSubmitCallBack: DialogCallBack): TipsDialog? {
            return showDialog(context, msg, null, mDialogSubmitCallBack)
        }

        @Synchronized
        fun showDialog(context: Context?, msg: String?, title: String?, mDialogSubmitCallBack: DialogCallBack): TipsDialog? {
            // When a dialog is already showing, the msg, title and callback of this call are
            // dropped.
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }

            // Other contexts, including null, get null and nothing is created.
            if (context is Activity) {
                sDialog = TipsDialog(context, msg, title, mDialogSubmitCallBack)
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                // For a finishing Activity the dialog is still stored and returned, but is not
                // shown.
                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                return sDialog
            }

            return null
        }
    }
}
