/*
 * Shows a list of sign-in records for one month at a time. The month shown is the text of
 * textview_date, which starts as the current yyyy-MM. The left and right arrows parse that text
 * back, call Utils.nextDate with -1 or 1, write the result, and call initData. Records are listed
 * in rv_data through MyAdapter, and only errMsg is observed.
 */
package com.norverex.assistant.mp.ui.my.sign_in

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils

import kotlinx.android.synthetic.main.activity_sign_in_record.*

class SignInRecordActivity : XBaseActivity<SecurityViewModel>() {

    // Created with the activity and attached to rv_data in initView.
    val mAdapter = MyAdapter()


    override fun startObserve() {
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it ?: return@observe
            showToastMessage(it)
        }
    }

    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_record)
        initView()
    }


    private fun initView() {
        // The header text is also the screen's month state: every arrow tap reads it back in the
        // same yyyy-MM pattern.
        textview_date.text = Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM")

        linearLayout_left.setOnClickListener {
            // The month changes only when fastClick(1) returns true.
            if (fastClick(1)) {
                textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy-MM",2,-1)
                initData()
            }
        }
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy-MM",2,1)
                initData()
            }
        }

        textview_date.setOnClickListener {
            // The result of fastClick is ignored here, so tapping the date changes nothing on
            // screen.
            fastClick(1)
        }

        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
    }

    fun initData() {

    }

    // Each row inflates item_stats_sign_in.
    class MyAdapter : BaseQuickAdapter<SignBean,BaseViewHolder>(R.layout.item_stats_sign_in) {

        override fun convert(helper: BaseViewHolder, item: SignBean?) {
        }
    }
}
