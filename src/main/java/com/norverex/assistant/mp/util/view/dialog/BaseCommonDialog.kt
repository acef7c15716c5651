/*
 * Base dialog that keeps its Context in mContext and, on every show, sizes its window to 85% of
 * the screen width, wraps content in height and centers it. The one-argument constructor applies
 * R.style.CustomDialog, while the cancelable constructor uses the platform default theme.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.ScreenUtil

open class BaseCommonDialog : Dialog{

    var mContext: Context

    constructor(context: Context) : super(context, R.style.CustomDialog){
        this.mContext = context
    }


    constructor(context: Context, themeResId: Int) : super(context, themeResId){
        this.mContext = context
    }


    constructor(
        context: Context, cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        this.mContext = context
    }



    override fun show() {
        super.show()
        // Sizing runs after super.show(), and subclasses may override setWindowSize; with a
        // getWith result of 1000, the width is 850.
        setWindowSize(context)
    }
    open fun setWindowSize(context: Context) {
        val window = window
        val params = window!!.attributes
        params.width = (ScreenUtil.getWith(context) * 0.85f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER//设置居中
        window.attributes = params
    }

}
