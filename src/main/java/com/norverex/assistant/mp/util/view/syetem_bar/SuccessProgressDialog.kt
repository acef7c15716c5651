/*
 * Shows a full-screen dialog with a Glide-loaded success image and an optional message, keeping at
 * most one instance in the shared companion field. Callers use showLoading to dismiss any visible
 * instance and show a new one, and stopLoading to dismiss and clear it. The companion methods are
 * synchronized on the companion and the field is volatile. A dialog is built only for an Activity
 * context.
 */
package com.norverex.assistant.mp.util.view.syetem_bar

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.norverex.assistant.mp.R
import java.lang.ref.WeakReference

class SuccessProgressDialog(context: Context, message: CharSequence?) :
    Dialog(context, R.style.SuccessProgressDialog), DialogInterface.OnCancelListener {

    /**
     * Weak reference to the construction context, replaced in init and read back in onCancel.
     */
    var mContext: WeakReference<Context> = WeakReference<Context>(null)

    companion object {

        /**
         * 显示加载框
         * @param context
         */
        @Synchronized
        fun showLoading(context: Context?) {
            // An empty message leaves the layout's own text, because init sets the text only for a
            // non-empty message.
            showLoading(context, "")
        }

        /**
         * 显示加载框
         * @param context
         * @param message
         */
        @Synchronized
        fun showLoading(context: Context?, message: CharSequence?) {
            // Defaults to a cancelable dialog.
            showLoading(context, message, true)
        }

        /**
         * 显示加载框
         * @param context
         * @param message
         * @param cancelable
         */
        @Synchronized
        fun showLoading(
            context: Context?,
            message: CharSequence?,
            cancelable: Boolean
        ) {
            // Dismissing the previous dialog first keeps at most one on screen.
            if (sDialog != null && sDialog!!.isShowing) {
                sDialog!!.dismiss()
            }
            // For a null or non-Activity context, no dialog is built or shown.
            if (context != null && context is Activity) {
                sDialog = SuccessProgressDialog(context, message)
                sDialog?.setCancelable(cancelable)
                // Skips showing when the Activity is finishing, since its window can no longer
                // host a dialog.
                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog?.show()
                }
            }
        }

        /**
         * 关闭加载框
         */
        @Synchronized
        fun stopLoading() {
            if (sDialog != null && sDialog!!.isShowing) {
                sDialog?.dismiss()
            }
            // Cleared even when not showing, so the next showLoading starts from a fresh instance.
            sDialog = null
        }

        /**
         * 仅显示一个Dialog
         */
        @Volatile
        private var sDialog: SuccessProgressDialog? = null
    }

    init {
        mContext = WeakReference(context)
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.dialog_custom_progress_success, null)
        val loadView = view.findViewById<View>(R.id.tv_message) as TextView
        val progressImageView = view.findViewById<View>(R.id.progress_iv) as ImageView
        Glide.with(context).load(R.mipmap.success_img_company).into(progressImageView)
        if (!TextUtils.isEmpty(message)) {
            loadView.text = message
        }
        // -1 is MATCH_PARENT, so the inflated view fills the dialog in both dimensions.
        addContentView(view, ViewGroup.LayoutParams(-1, -1))
        setOnCancelListener(this)
    }


    override fun onCancel(dialog: DialogInterface) {
        val context = mContext.get()
    }

}
