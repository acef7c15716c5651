/*
 * Shows one schedule entry loaded by its "id" extra and offers edit and delete. Edit opens
 * AddScheduleActivity with the same id. Delete goes through a confirmation dialog before calling
 * the ViewModel. The mInsert observer toasts and finishes the screen, while errMsg only closes the
 * progress dialog and shows non-null text.
 */
package com.norverex.assistant.mp.ui.my.schedule

import android.app.AlertDialog
import android.os.Bundle

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_schedule_detail.*

import org.jetbrains.anko.startActivity

class ScheduleDetailActivity : XBaseActivity<MyFragViewModel>() {


    /**
     * Declared non-null, unlike AddScheduleActivity, since this screen always needs an entry to
     * show.
     */
    private val id: String by bindExtra("id")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_detail)
        initView()
        // Listeners are set before the request starts, and the detail arrives through the
        // mScheduleDetailData observer.
        initData()
    }

    fun initView() {
        setTitle("查看日程")
        btn_bj.setOnClickListener {
            startActivity<AddScheduleActivity>("id" to id)
        }
        btn_sc.setOnClickListener {
            showTwo()
        }
    }

    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessScheduleDetail(id)
    }

    override fun startObserve() {
        mViewModel.apply {
            mScheduleDetailData.observe(this@ScheduleDetailActivity) {
                dismissProgressDialog()
                setData(it)
            }

            mInsert.observe(this@ScheduleDetailActivity) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            }

            errMsg.observe(this@ScheduleDetailActivity) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    private fun setData(data: ScheduleDetailData) {
        tv_title.text = data.content
        // Start and end are joined with tab-padded dashes on one line.
        tv_time.text = data.beginTime + "\t--\t" + data.endTime
        tv_bz.text = data.remark
        // Only a notice value of 1 shows the reminder time; every other value shows the
        // no-reminder text.
        if (data.notice == 1) {
            tv_tx.text = "提醒：${data.noticeTime}提醒"
        } else {
            tv_tx.text = "提醒：不提醒"
        }
    }

    private fun showTwo() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
            .setMessage("确定要删除本条日程")
            .setPositiveButton("确定") { _, _ ->
                showProgressDialog()
                // The delete request and progress dialog start only on the positive button;
                // cancelling just dismisses the dialog.
                mViewModel.checkProcessScheduleDelete(id)
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }


    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
}
