/*
 * Shows the user's points total and opens the points detail page. onCreate calls initData, which
 * shows a progress dialog and asks MyFragViewModel to load the data. Both observers set up in
 * startObserve close the dialog, whether the load succeeds or fails. The loaded data carries a
 * type, which is kept and passed as the "type" extra to IntegralDetailsActivity.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils

import org.jetbrains.anko.startActivity

class IntegralHomeActivity : XBaseActivity<MyFragViewModel>() {

    /**
     * Stays "" until the first data emission and is overwritten by each one after that.
     */
    var type: String = ""

    override fun startObserve() {
        mViewModel.apply {
            mMyIntergralData.observe(this@IntegralHomeActivity, Observer<MyIntergralData> {
                dismissProgressDialog()
                findViewById<TextView>(R.id.tv_integral).text = it.integral
                this@IntegralHomeActivity.type = it.type
            })

            errMsg.observe(this@IntegralHomeActivity, Observer {
                dismissProgressDialog()
                // An error value may be null, so a toast is shown only for real messages.
                if (it != null) {
                    showToastMessage(it)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_home)
        initView()
        initData()
    }

    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java

    private fun initView() {
        title = "邀请有礼"
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "积分明细"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            // The click does nothing while Utils.isNullAndT(type) holds, as it may before any data
            // has loaded.
            if(Utils.isNullAndT(type)) return@setOnClickListener

            this@IntegralHomeActivity.startActivity<IntegralDetailsActivity>("type" to type)
        }
    }


    private fun initData(){

        showProgressDialog()
        mViewModel.checkIntergralHomeData()

    }

}
