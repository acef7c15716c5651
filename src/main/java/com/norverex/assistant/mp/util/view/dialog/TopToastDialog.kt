/*
 * Shows a short message in a small dialog pinned to the top of the screen, sized to its text, with
 * a light dim behind it. The companion keeps at most one shown instance and hands it back while it
 * is visible. Construction itself shows the window and then applies the top gravity and sizing.
 * Clearing the shared reference on dismiss or detach works the same way as in the tips dialog,
 * guarded by an identity check.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.norverex.assistant.mp.R

class TopToastDialog constructor(context: Context, msg: String) : BaseCommonDialog(context) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: TopToastDialog? = null

        @Synchronized
        fun showConfirmDialog(context: Context?, msg: String): TopToastDialog? {
            // A second request while one is visible returns the old dialog, and the new msg is not
            // displayed.
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            if (context is Activity) {
                // A non-Activity context returns null, and no dialog is constructed at all.
                sDialog = TopToastDialog(context, msg)
                // The listener is attached after construction, when the dialog may already be on
                // screen.
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                return sDialog
            }
            return null
        }
    }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_dialog, null)
        val textView: TextView = inflate.findViewById(R.id.tv_message)
        textView.text = msg
        setContentView(inflate)
        // Show at the top of the screen, sized to its content
        getWindow()!!.run {
            val params = android.view.WindowManager.LayoutParams()
            // Copying the current attributes keeps the theme's other window settings, and only
            // width, height and gravity are overridden.
            params.copyFrom(attributes)
            params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.TOP
            // show() runs inside the constructor unless its Activity is finishing. showConfirmDialog
            // then finds the dialog already showing and does not call show() again.
            if (context !is Activity || !context.isFinishing) {
                show()
            }
            // The attributes are assigned after show(), so the visible window is updated in place
            // to move to the top.
            attributes = params
            // The dim amount ranges from 0 (none) to 1 (opaque), so 0.1 dims the background only
            // slightly.
            setDimAmount(0.1f)
            setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
