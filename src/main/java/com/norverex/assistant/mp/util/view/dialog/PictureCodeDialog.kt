/*
 * Shows a modal that draws a picture code from CodeUtils and checks the typed text against it,
 * calling the callback only when they match. The companion keeps at most one tracked instance.
 * Showing a new one dismisses the visible one, and the dismiss listener clears the reference only
 * if it still points at the dialog being dismissed. Construction inflates the layout, wires the
 * cancel, refresh and submit actions, and sizes the window.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.CodeUtils

class PictureCodeDialog constructor(context: Context, var mDialogMsgCallBack: DialogMsgCallBack) : BaseCommonDialog(context) {
    val et_search: EditText
    lateinit var codeUtils: CodeUtils

    companion object {

        @Volatile
        private var sDialog: PictureCodeDialog? = null

        @Synchronized
        fun showPictureCodeDialog(context: Context?, mDialogMsgCallBack: DialogMsgCallBack) {
            // Closes any visible earlier dialog before a replacement is built.
            if (sDialog != null && sDialog!!.isShowing) {
                sDialog!!.dismiss()
            }
            // Non-Activity contexts get no dialog. The check also smart-casts context to Activity
            // for the isFinishing() call below.
            if (null == context || context !is Activity) {
                return
            }

            sDialog = PictureCodeDialog(context, mDialogMsgCallBack)
            // The identity check keeps a late dismiss of an older dialog from clearing the
            // reference to a newer one.
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }

            if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing()) {
                sDialog!!.show()
            }

        }
    }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_picture_code, null)
        val iv_cancel = inflate.findViewById<ImageView>(R.id.iv_cancel)
        iv_cancel.setOnClickListener {
            dismiss()
        }
        var mPicture = inflate.findViewById<ImageView>(R.id.iv_code)
        // The same CodeUtils instance draws the bitmap and holds the code that submitData compares
        // against, so every redraw replaces the expected answer.
        codeUtils = CodeUtils.getInstance()
        mPicture.setImageBitmap(codeUtils.createBitmap())
        // Tapping the picture generates a new code
        mPicture.setOnClickListener {
            mPicture.setImageBitmap(codeUtils.createBitmap())
        }

        et_search = inflate.findViewById(R.id.et_search)
        var tv_submit = inflate.findViewById<Button>(R.id.tv_submit)
        tv_submit.setOnClickListener {
            submitData()
        }
        setContentView(inflate)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.dp_320)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Attributes are copied before show() and written back after it, with the width from
        // dp_320 and the height wrapping content. A finishing Activity gets no show().
        if (context !is Activity || !context.isFinishing) {
            show()
        }
        window!!.attributes = layoutParams
    }

    private fun submitData() {
        // Input is trimmed, so surrounding spaces never cause a mismatch. Blank input gets the
        // prompt toast instead of a comparison.
        val string = et_search.text.toString().trim()
        if (!TextUtils.isEmpty(string)) {
            // The comparison ignores case, so typed "ab3d" passes for the code "AB3D".
            if (codeUtils.code.equals(string, ignoreCase = true)) {
                Toast.makeText(
                    context,
                    "验证码正确",
                    Toast.LENGTH_SHORT
                ).show()
                // The dialog is not dismissed here. The callback receives it and decides what
                // happens next.
                mDialogMsgCallBack.onItemClick(this)
            } else {
                Toast.makeText(
                    context,
                    "验证码错误",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                context,
                "请输入验证码",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Called with this dialog after a correct entry.
     */
    interface DialogMsgCallBack {
        fun onItemClick(dialog: Dialog)
    }
}
