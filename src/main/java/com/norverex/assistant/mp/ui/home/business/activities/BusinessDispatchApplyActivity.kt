/*
 * Dispatch application screen whose break label opens BusinessDispatchNegativeActivity through
 * ActivityUtils.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.util.ActivityUtils

class BusinessDispatchApplyActivity: BaseActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_dispatch_apply)

        // initView must run after setContentView because findViewById only finds views in the
        // inflated layout, and a failed lookup would throw when the listener is set.
        initView()
        initData()


    }

    private fun initView() {

        findViewById<TextView>(R.id.textview_break).setOnClickListener {
            ActivityUtils.startActivity(this,BusinessDispatchNegativeActivity::class.java)

        }

        findViewById<TextView>(R.id.textview_apply).setOnClickListener {
        }
    }

    private fun initData() {
    }
}
