/*
 * Lets the user set a carry-over time, either a typed date or the last day of each month. initData
 * calls checkFinish on the shared view model, and the mFinishData observer stores the returned id
 * and the canClick flag. The save button needs a date or the checked box, then sends id, time and
 * isLastDay through insertFiniish. When mInsert5 emits, the screen shows a toast and closes
 * itself. Every observer first dismisses the progress dialog, and errMsg shows any message it
 * carries.
 */
package com.norverex.assistant.mp.ui.workbench.setting.salarylist

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_finish_ruturn.*

class FinishRuturnActivity : XBaseActivity<MyFragViewModel>() {

    // Filled from mFinishData; here it only picks the text colour the action item gets when
    // tapped.
    var canClick = false
    var check = false
    // Set only by the mFinishData observer and copied unchanged into the save map, whether or not
    // that observer has run yet.
    var id = ""

    override fun startObserve() {
        mViewModel.run {
            mFinishData.observe(this@FinishRuturnActivity, Observer<FinishData>{data ->
                dismissProgressDialog()

                // The label makes the activity's field the target explicitly while inside the view
                // model's run scope.
                this@FinishRuturnActivity.id = data.id
                canClick = data.isClick
            })
            mInsert5.observe(this@FinishRuturnActivity, Observer{data ->
                dismissProgressDialog()

                showToastMessage("成功")
                finish()
            })

            errMsg.observe(this@FinishRuturnActivity, Observer { msg ->
                dismissProgressDialog()
                msg?.let {
                    showToastMessage(it)
                }
            }
            )
        }
    }

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_ruturn)
        // Listeners are wired before checkFinish is requested.
        initView()
        initData()
    }

    private fun initView() {
        lay_title.getActionItem().text = "立即结转"
        lay_title.getActionItem().setOnClickListener{

            //立即结转
            showToastMessage("暂时不可立即结转")
            // Uses canClick as last received; before any mFinishData it is still false, so the
            // text turns gray.
            if (canClick){
                lay_title.getActionItem().setTextColor(ContextCompat.getColor(this,R.color.text_color_black))
            }else{
                showToastMessage("暂时不可立即结转")
                lay_title.getActionItem().setTextColor(ContextCompat.getColor(this,R.color.text_color_gray))
            }

        }

        tv_save.setOnClickListener {

            // Reset on every tap so a result left over from an earlier tap cannot let an empty
            // form through.
            check = false
            if (check_box.isChecked){
                check = true
            }
            // Either source is enough: with the box checked and the date blank, check is true and
            // time is sent as an empty string.
            if (!Utils.isNullAndT(et_date.text.toString())){
                check = true
            }
            if (!check){
                showToastMessage("请填时间或选择每月最后一天")
                return@setOnClickListener
            }

            var map = HashMap<String,Any>()
            map["id"] = id
            map["time"] = et_date.text.toString()
            // Sent as the string "1" or "0", and time is still sent when the box is checked.
            map["isLastDay"] = if (check_box.isChecked) "1" else "0"
            mViewModel.insertFiniish(map)
        }
    }

    private fun initData() {
        mViewModel.checkFinish()
    }
}
