package com.norverex.assistant.mp.util.view

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.norverex.assistant.mp.MateApplication

/**
 * Short messages to the user. The forms without a context use the application context, so they
 * also work from callbacks that hold no screen. Empty or null messages show nothing.
 */
object ToastUtils {

    /** Shows msg in the middle of the screen. */
    @JvmStatic
    fun showToastCenter(msg: CharSequence?) {
        showToastCenter(MateApplication.CONTEXT, msg)
    }

    @JvmStatic
    fun showToastCenter(context: Context, msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun showShort(context: Context, msg: CharSequence?) {
        show(context, msg, Toast.LENGTH_SHORT)
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    @JvmStatic
    fun show(context: Context, msg: CharSequence?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, duration).show()
    }
}
