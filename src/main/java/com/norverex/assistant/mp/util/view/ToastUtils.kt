package com.norverex.assistant.mp.util.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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

    /**
     * Icon form used by the task screens: ToastUtils(context, iconRes, msg[, durationMs]).show()
     * shows the icon above the message in the middle of the screen; 3500 ms or more is a long
     * toast, anything shorter a short one.
     */
    operator fun invoke(context: Context, iconRes: Int, msg: CharSequence?, durationMs: Int = 2000): Toast {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.addView(ImageView(context).apply { setImageResource(iconRes) })
        layout.addView(TextView(context).apply { text = msg })
        val toast = Toast(context.applicationContext)
        toast.duration = if (durationMs >= 3500) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        @Suppress("DEPRECATION")
        toast.view = layout
        return toast
    }
}
