/*
 * Shows the speed-warning screen. onCreate inflates its layout and sets the title before calling
 * initView and then initData. initView attaches a click listener to the action item of the
 * ActionBar lay_title.
 */
package com.norverex.assistant.mp.ui.home.monitor.activitys

import android.os.Bundle
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar

class MonitorSpeedWarningActivity   : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_speed_warning)
        title = "解除警示"
        initView()
        initData()
    }

    fun initView() {
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {

        }
    }
    fun initData() {

    }
}
