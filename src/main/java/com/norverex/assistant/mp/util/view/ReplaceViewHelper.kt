package com.norverex.assistant.mp.util.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * Shows another view in place of a target view (e.g. a "no data" layout over a chart) and brings
 * the target back later. The target stays in its parent, only hidden, so it keeps its state and
 * can still take new data while the replacement is shown. A target that has no parent yet (still
 * being constructed) is left as it is.
 */
class ReplaceViewHelper(private val mContext: Context) {

    private var mTargetView: View? = null
    private var mReplaceView: View? = null

    fun toReplaceView(targetView: View?, replaceLayoutId: Int): ReplaceViewHelper {
        val replaceView = View.inflate(mContext, replaceLayoutId, null)
        return toReplaceView(targetView, replaceView)
    }

    fun toReplaceView(targetView: View?, replaceView: View): ReplaceViewHelper {
        mTargetView = targetView
        val parent = targetView?.parent as? ViewGroup ?: return this
        // A replacement shown earlier is taken out first, so repeated calls never stack two.
        mReplaceView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val index = parent.indexOfChild(targetView)
        mReplaceView = replaceView
        replaceView.layoutParams = targetView.layoutParams
        parent.addView(replaceView, index)
        // In a RelativeLayout other children may be placed relative to the target, so it keeps its
        // space there.
        targetView.visibility = if (parent is RelativeLayout) View.INVISIBLE else View.GONE
        return this
    }

    fun removeView() {
        val replaceView = mReplaceView ?: return
        (replaceView.parent as? ViewGroup)?.removeView(replaceView)
        mReplaceView = null
        mTargetView?.visibility = View.VISIBLE
    }
}
