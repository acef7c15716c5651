/*
 * Shows the saved number of required attendance days and lets the user edit and submit it.
 * onCreate wires the save button and then asks the view model for the current setting through
 * checkWorkDays. The answer arrives on mWorkDaysBean, which fills the input and keeps the record
 * id. Saving sends that id, the tenant id and the typed text to insertWorkDaysSetting. A result on
 * mInsert4 closes the screen, and errMsg shows a toast.
 */
package com.norverex.assistant.mp.ui.workbench.setting.workdays

import android.os.Bundle
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_workdays.*

/**
 * 应出勤设置
 */
class WorkDaysSettingActivity : XBaseActivity<MyFragViewModel>() {
    // Stays empty until a loaded record sets it, so a save made with no record loaded sends an
    // empty id.
    var id = ""
    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java

    override fun startObserve() {
        mViewModel.let {
            it.mWorkDaysBean.observe(this, Observer { data ->
                dismissProgressDialog()
                // Each entry overwrites the field and id, so with several records the last one is
                // what is shown and saved.
                for (i in 0 until data.size) {
                    et_days.setText(data[i].days.toString())
                    id = data[i].id
                }
            })
            it.mInsert4.observe(this, Observer {
                dismissProgressDialog()
                showToastMessage("提交成功")
                finish()
            })
            it.errMsg.observe(this, Observer { error ->
                dismissProgressDialog()
                if (error != null) {
                    showToastMessage(error)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workdays)
        initView()
        initData()
    }

    private fun initData() {
        mViewModel.checkWorkDays()

    }

    private fun initView() {
        setTitle("出勤天数设置")
        tv_save.setOnClickListener {
            // Rejects a null, blank or too-large value; text that is not a number parses to null
            // and falls back to 32, so "abc" becomes 32 > 31 and is refused.
            if (et_days.text == null || Utils.isNullAndT(et_days!!.text.toString()!!.trim())
                || (et_days!!.text.toString()!!.trim().toIntOrNull() ?: 32) > 31
            ) {
                showToastMessage("请输入小于或等于31的数")
            } else {
                mViewModel.insertWorkDaysSetting(
                    id,
                    applicationTenantId.toString(),
                    et_days.text.toString()
                )
            }
        }

    }
}
