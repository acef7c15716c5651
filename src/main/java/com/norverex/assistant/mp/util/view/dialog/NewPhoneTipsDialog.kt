/*
 * Shows a modal tip dialog whose single OK button passes the dialog to a callback, and the back
 * key is swallowed. showDialog keeps the latest instance in a static field. It dismisses a showing
 * dialog before building a new one, and it clears the field only when that same instance is
 * dismissed.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norverex.assistant.mp.R

class NewPhoneTipsDialog(context: Context, mDialogCallBack: DialogCallBack?) :
    BaseCommonDialog(context) {

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_new_phone_tips, null)
        val dialog: NewPhoneTipsDialog = this
        val tv_ok = inflate.findViewById<TextView>(R.id.tv_ok)
        // Tapping OK does not close the dialog, so the callback must dismiss it. The callback must
        // be non-null by the time of the tap.
        tv_ok.setOnClickListener(View.OnClickListener { mDialogCallBack!!.onOk(dialog) })
        // Swallow the back key so the dialog can't be dismissed with it
        this.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        this.addContentView(
            inflate, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    companion object {
        @Volatile
        private var sDialog: NewPhoneTipsDialog? = null
        @Synchronized
        fun showDialog(
            context: Context?,
            mDialogCallBack: DialogCallBack?
        ) {
            if (sDialog?.isShowing == true) {
                sDialog?.dismiss()
            }

            // With no Activity context, nothing is shown, although any previous dialog has already
            // been dismissed.
            if (context == null || context !is Activity) {
                return
            }

            sDialog = NewPhoneTipsDialog(context, mDialogCallBack)
            sDialog?.let {
                it.setOnDismissListener { _ -> if (sDialog === it) sDialog = null }
                // Showing is skipped while the activity is finishing, and errors thrown by show
                // are ignored.
                if (!it.isShowing && !context.isFinishing) {
                    try {
                        it.show()
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    interface DialogCallBack {
        fun onOk(dialog: Dialog)
    }
}
