/*
 * Shows a loading dialog with an image loaded by Glide and an optional message, and defers the
 * actual show through a shared Handler. Every showLoading overload ends in the four-argument
 * version. It dismisses the previous dialog, creates a new one for an Activity, posts the shared
 * runnable after the delay (300 ms by default, 1 ms for showLoadingNow) and resets isDisminss. The
 * runnable shows whatever sDialog holds at run time, unless it was dismissed or its activity is
 * finishing. disminss cancels the pending runnable, so a load that finishes within the delay never
 * shows a dialog.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.norverex.assistant.mp.R

import java.lang.ref.WeakReference

/**
 * 自定义加载dialog
 * 
 */
class CustomProgressDialog( context: Context,  message: CharSequence?,  cancelable: Boolean) : Dialog(context, R.style.CustomProgressDialog), DialogInterface.OnCancelListener {

    /**
     * The runnable reads this weak reference to check that the owning activity is not finishing
     * before calling show().
     */
    var mContext: WeakReference<Context> = WeakReference<Context>(null)

    override fun onCancel(dialog: DialogInterface) {
        var context: Context? = this.mContext.get()
    }

    companion object {
        /**
         * Created without a looper argument, so it uses the looper of the thread that first
         * initializes the companion.
         */
        val handler = Handler()
        /**
         * Set by disminss only when it closed a visible dialog, and reset by every successful
         * showLoading.
         */
        var isDisminss: Boolean = false

        var runnable: Runnable = object : Runnable {
            override fun run() {
                if (!isDisminss) {
                    // If the activity has been collected, get() returns null, the safe call yields
                    // null rather than false, and the dialog is not shown.
                    if (sDialog != null && (sDialog!!.mContext.get() as? Activity)?.isFinishing == false)
                        sDialog!!.show()
                }
            }
        }

        @Volatile private var sDialog: CustomProgressDialog? = null

        @Synchronized
        fun showLoading(context: Context?) {
            // Default message; cancelable defaults to true.
            showLoading(context, "正在加载")
        }

        @Synchronized
        fun showLoading(context: Context?, message: CharSequence?) {
            showLoading(context, message, true)
        }

        /**
         * Returns false during the delay before the runnable has shown the dialog.
         */
        fun isShow(): Boolean{
            if (sDialog == null){
                return false
            }else{
                return sDialog!!.isShowing
            }
        }

        /**
         * A 1 ms delay makes the show happen on the next handler pass.
         */
        fun showLoadingNow(context: Context?, message: CharSequence?, cancelable: Boolean): CustomProgressDialog? {
            return showLoading(context, message, cancelable, 1)
        }

        fun showLoading(context: Context?, message: CharSequence?, cancelable: Boolean): CustomProgressDialog? {
            return showLoading(context, message, cancelable, 300)
        }

        @Synchronized fun showLoading(context: Context?, message: CharSequence?, cancelable: Boolean, delay: Long): CustomProgressDialog? {
            // Errors while dismissing the previous dialog are ignored so a new one can still be
            // created.
            try {
                if (sDialog != null && sDialog!!.isShowing) {
                    sDialog!!.dismiss()
                }
            }catch (e: Exception){
            }
            // A null or non-Activity context returns null and schedules nothing.
            if (context != null && context is Activity) {
                sDialog = CustomProgressDialog(context, message, cancelable)
                if (sDialog != null && !sDialog!!.isShowing &&
                        !context.isFinishing) {
                    // The same runnable object is posted each time, and it reads sDialog when it
                    // runs, so it shows the latest dialog.
                    handler.postDelayed(runnable, delay)
                }
                isDisminss = false
                // Returned before it is visible, so the caller can keep or dismiss it.
                return sDialog
            }

            return null
        }

        fun disminss() {
            try {
                // Removing the pending runnable first stops a scheduled show from reopening the
                // dialog after this call.
                handler.removeCallbacks(runnable)
                if (sDialog != null && sDialog!!.isShowing) {
                    sDialog!!.dismiss()
                    isDisminss = true
                }
                sDialog = null
            }catch (e: Exception){
            }
        }
    }

    init {
        // Uses the constructor parameter, so back-press and outside-touch cancelling follow the
        // caller's choice.
        setCancelable(cancelable)
        mContext = WeakReference(context)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_progress, null)

        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        val progress_iv = view.findViewById<ImageView>(R.id.progress_iv)

        // The drawable goes through Glide instead of setImageResource.
        Glide.with(context).load(R.drawable.loadimg).into(progress_iv)
        if (!TextUtils.isEmpty(message)) {
            tvMessage.text = message
        }

        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        setOnCancelListener(this)
    }
}
