/*
 * Hides the message strip and its right-arrow icon in the adapter's fragment. Because it uses
 * view!!, a click after the fragment's view is gone throws.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.norverex.assistant.mp.R

class HideMessageClickListener(private val adapter: MonitoringTabFragment.BaseAdapterVp2) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.view!!.findViewById<LinearLayout>(R.id.linear_msg).visibility = View.GONE
        adapter.fragment.view!!.findViewById<ImageView>(R.id.iv_go_right).visibility = View.GONE
    }
}
