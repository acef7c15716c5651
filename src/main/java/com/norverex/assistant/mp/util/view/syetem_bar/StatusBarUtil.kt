package com.norverex.assistant.mp.util.view.syetem_bar

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * Status bar helpers for screens that draw under a transparent status bar.
 */
object StatusBarUtil {

    /** Height of the status bar in pixels, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Whether the activity's root view keeps clear of the status bar (true) or draws beneath it
     * (false).
     */
    @JvmStatic
    fun setRootViewFitsSystemWindows(activity: Activity?, fitSystemWindows: Boolean) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.childCount > 0) {
            val rootView = content.getChildAt(0) as? ViewGroup ?: return
            rootView.fitsSystemWindows = fitSystemWindows
        }
    }
}
