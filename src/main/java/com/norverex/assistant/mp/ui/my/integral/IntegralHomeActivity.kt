/*
 * Shows the user's integral balance, with a title bar action that opens a details list. onCreate
 * inflates the layout, wires the action, then asks MyFragViewModel for data behind a progress
 * dialog. The observers registered in startObserve close that dialog on either the data or an
 * error message. They also fill the balance text and keep the returned type, which picks the
 * screen the action opens.
 */
package com.norverex.assistant.mp.ui.my.integral

import android.os.Bundle

import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel

import kotlinx.android.synthetic.main.activity_integral_home.*

import org.jetbrains.anko.startActivity

class IntegralHomeActivity : XBaseActivity<MyFragViewModel>() {
    /**
     * Stays empty until the data arrives, so a tap before then opens the general list.
     */
    var type = ""

    override fun providerVMClass() = MyFragViewModel::class.java

    override fun startObserve() {
        mViewModel.mMyIntergralData.observe(this, Observer { bean ->
            dismissProgressDialog()
            tv_integral.text = bean.integral
            type = bean.type
        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_home)
        initView()
        initData()
    }

    private fun initView() {
        title = "邀请有礼"
        lay_title.getActionItem().text = "积分明细"
        lay_title.getActionItem().setOnClickListener {
            // Type "0" opens the personal details list, anything else the general one
            if (type == "0") {
                startActivity<IntergralPersonDetailsListActivity>()
            } else {
                startActivity<IntergralDetailsListActivity>()
            }
        }
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkIntergralHomeData()
    }
}
