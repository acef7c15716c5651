/*
 * Lets the user create or edit a schedule entry: it collects content, start and end dates, a
 * remark and an optional reminder time, then sends them as a string map through MyFragViewModel.
 * An optional "id" extra switches the screen to edit mode: the existing detail is loaded first and
 * pushed into the form by setData. The date pickers cross-reference each other, so the end date
 * can't precede the start date and the start can't pass a chosen end. Three LiveData observers
 * close the progress dialog and either finish the screen on success, fill the form, or show the
 * error text.
 */
package com.norverex.assistant.mp.ui.my.schedule

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_add_schedule.*

import java.text.SimpleDateFormat
import java.util.Date

class AddScheduleActivity : XBaseActivity<MyFragViewModel>() {

    /**
     * Nullable: absent when adding, present when editing an existing entry.
     */
    private val id: String? by bindExtra("id")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_schedule)

        initView()
    }

    fun initData() {
        showProgressDialog()
        // The `!!` holds only because initView calls this solely when id is non-null.
        mViewModel.checkProcessScheduleDetail(id!!)
    }

    fun initView() {

        // The detail request starts before the listeners are set; its result reaches the form
        // later through the mScheduleDetailData observer.
        if (id != null) {
            initData()
        }

        setTitle("添加日程安排")

        et_ks.setOnClickListener {
            showTimePicketPickerday(et_ks)
        }

        et_js.setOnClickListener {
            // An end date needs a start date first, because the end picker uses the start date as
            // its lower bound.
            if (TextUtils.isEmpty(et_ks.text.toString())) {
                showToastMessage("请先选择开始时间")
                return@setOnClickListener
            }
            showTimePicketPickerdayEnd(et_js)
        }

        rb_shi.setOnClickListener {
            ll_time.visibility = View.VISIBLE
        }

        rb_fou.setOnClickListener {
            ll_time.visibility = View.GONE
        }
        et_txsj.setOnClickListener {
            showTimePicketPickerday2(et_txsj)
        }

        tv_submit.setOnClickListener {
            submitInstert()
        }
    }

    fun showTimePicketPickerday(textview: TextView) {
        // With no end date chosen yet, the start picker has no upper bound; otherwise the end
        // date's timestamp becomes its maximum. Both branches write the same yyyy-MM-dd text back
        // to the field.
        val mDialogAll = if (TextUtils.isEmpty(et_js.text.toString()))
                TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleStringId("")
                    .setThemeColor(resources.getColor(R.color.blue))
                    .setCallBack { _, millseconds ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        textview.text = sdf.format(Date(millseconds))
                    }
                    .build() else {
                    TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("")
                        .setThemeColor(resources.getColor(R.color.blue))
                        .setCallBack { _, millseconds ->
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            textview.text = sdf.format(Date(millseconds))
                        }
                        .setMaxMillseconds(Utils.dateToStamp(et_js.text.toString(), "yyyy-MM-dd"))
                        .build()
                }
        mDialogAll.show(supportFragmentManager, "All")
    }

    fun showTimePicketPickerdayEnd(textview: TextView) {
        // The start date's timestamp is the minimum, so a later start date is the earliest end
        // date offered.
        val mDialogAll = TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setMinMillseconds(Utils.dateToStamp(et_ks.text.toString(), "yyyy-MM-dd"))
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack { _, millseconds ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                textview.text = sdf.format(Date(millseconds))
            }
            .build()
        mDialogAll.show(supportFragmentManager, "All")
    }

    fun showTimePicketPickerday2(textview: TextView) {
        // Offers only hours and minutes for the reminder; the picked millis are rendered as HH:mm,
        // with no date part.
        val mDialogAll = TimePickerDialog.Builder()
            .setType(Type.HOURS_MINS)
            .setTitleStringId("")
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack { _, millseconds ->
                val sdf = SimpleDateFormat("HH:mm")
                textview.text = sdf.format(Date(millseconds))
            }
            .build()
        mDialogAll.show(supportFragmentManager, "All")
    }

    override fun startObserve() {
        mViewModel.apply {
            mInsert.observe(this@AddScheduleActivity) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            }

            mScheduleDetailData.observe(this@AddScheduleActivity) {
                dismissProgressDialog()
                setData(it)
            }

            errMsg.observe(this@AddScheduleActivity) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }

    }

    /**
     * A notice value of 1 checks the reminder option and shows the stored time. Any other value
     * checks the no-reminder option and hides the time row, the same effect as tapping rb_fou.
     */
    private fun setData(data: ScheduleDetailData) {
        et_nr.setText(data.content)
        et_ks.text = data.beginTime
        et_js.text = data.endTime
        et_bz.setText(data.remark)
        if (data.notice == 1) {
            rb_shi.isChecked = true
            et_txsj.text = data.noticeTime
        } else {
            rb_fou.isChecked = true
            ll_time.visibility = View.GONE
        }
    }

    fun submitInstert() {
        // Each check yields the field's text, or null with its own message. A null ends submission
        // before any request, so fields are checked in order: content, start, end, then reminder
        // time.
        val content = et_nr.checkBlankBase("内容不能为空") ?: return
        val beginTime = et_ks.checkBlankBase("开始日期不能为空") ?: return
        val endTime = et_js.checkBlankBase("结束日期不能为空") ?: return
        var noticeTime = ""
        // The reminder time is required only when rb_shi is checked; otherwise it stays an empty
        // string and is still sent under noticeTime.
        if (rb_shi.isChecked) noticeTime = et_txsj.checkBlankBase("提醒时间不能为空") ?: return

        val options = HashMap<String, String>()
        options["content"] = content
        options["remark"] = et_bz.text.toString()
        options["beginTime"] = beginTime
        options["endTime"] = endTime
        // notice: "1" = remind, "2" = no reminder
        options["notice"] = if (rb_shi.isChecked) "1" else "2"
        // The id key is sent only when the screen was opened with an id, so the same ViewModel
        // call serves both adding and editing.
        if (id != null) {
            options["id"] = id!!
        }
        options["noticeTime"] = noticeTime
        showProgressDialog()
        mViewModel.checkProcessAddScheduleInsert(options)
    }

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
}
