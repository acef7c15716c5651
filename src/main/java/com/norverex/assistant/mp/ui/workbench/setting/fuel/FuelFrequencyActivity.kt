/*
 * Lists fuel shifts, lets the user switch a shift's status and opens the screen to add or edit
 * one. onResume calls initData, which asks MyFragViewModel for the list, and the
 * mFuelFrequencyBean observer hands it to MyAdapter. Tapping a row's radio button sends a status
 * change; the mFuelFrequencyStatusBean observer then reloads the whole list. Reloading in onResume
 * also refreshes the list after returning from FuelInsertFrequencyActivity.
 */
package com.norverex.assistant.mp.ui.workbench.setting.fuel

import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import java.text.SimpleDateFormat
import java.util.Date
import org.jetbrains.anko.startActivity

class FuelFrequencyActivity : XBaseActivity<MyFragViewModel>() {
    var mAdapter: MyAdapter = MyAdapter()
    override fun providerVMClass(): Class<MyFragViewModel>? {
        return MyFragViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.mFuelFrequencyBean.observe(this, Observer {
            dismissProgressDialog()
            mAdapter?.apply {
                setNewData(it)
            }
        })
        // A status change is not applied to the row directly; the list is fetched again once the
        // view model posts the status result.
        mViewModel.mFuelFrequencyStatusBean.observe(this, Observer {
            dismissProgressDialog()
            initData()
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.apply { showToastMessage(it) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_frequency_set)
        initView()
    }

    private fun initView() {
        setTitle("燃料班次管理")
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv).isNestedScrollingEnabled = false
        findViewById<TextView>(R.id.tv_add_frequency).setOnClickListener {
            // An id of "0" opens the insert screen for a new shift, whereas the edit button passes
            // the shift's own id.
            startActivity<FuelInsertFrequencyActivity>(
                "id" to "0"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        mViewModel.checkFuelFrequencyList()
        // Redraws the rows the adapter already holds; the fresh list reaches the adapter only
        // through the mFuelFrequencyBean observer.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Declared inner so that rows can reach this activity's mViewModel and startActivity.
     */
    inner class MyAdapter : BaseQuickAdapter<FuelFrequencyBean, BaseViewHolder>(R.layout.item_fuel_frequency) {
        override fun convert(helper: BaseViewHolder?, item: FuelFrequencyBean?) {
            if (helper == null || item == null)
                return
            // Both times are parsed as HH:mm, and a value in any other form makes parse throw
            // ParseException.
            val df = SimpleDateFormat("HH:mm")//设置日期格式
            val begin: Date = df.parse(item.startTime)
            val end: Date = df.parse(item.endTime)
            var time: String
            // A start at or after the end marks a shift past midnight: start 22:00 and end 06:00
            // give "22:00 - 次日06:00", and equal times also get the next-day label.
            if (begin.getTime() >= end.getTime()) {
                time = item.startTime+" - 次日"+item.endTime
            } else{
                time = item.startTime+" - "+item.endTime
            }

            val rd: RadioButton = helper.getView(R.id.rd)
            // Listeners are set again on each bind so that they capture the item now shown in this
            // recycled row.
            rd.setOnClickListener {
                mViewModel.checkFuelFrequencyItemStatus(item.id)
            }
            val tv_edit: TextView = helper.getView(R.id.tv_edit)
            tv_edit.setOnClickListener {
                startActivity<FuelInsertFrequencyActivity>(
                    "id" to item.id
                )
            }
            // Both branches set isChecked because row views are reused; only status 1 shows as
            // checked.
            if (item.status == 1) {
                rd.isChecked = true
            } else {
                rd.isChecked = false
            }
            helper.setText(R.id.tv_frequency, item.name)
                .setText(R.id.tv_duration, item.duration)
                .setText(R.id.tv_time, time)

        }

    }
}
