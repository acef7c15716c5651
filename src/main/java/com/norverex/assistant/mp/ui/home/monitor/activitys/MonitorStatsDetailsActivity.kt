/*
 * Shows a detail list for one vehicle and department, loaded through MonitorViewModel and bound
 * into rl_breaks_list. initData opens a progress dialog and calls checkProessDetailList with a
 * time value trimmed from the "issusTime" extra. The observers set up in startObserve dismiss that
 * dialog when either the result list or an error message arrives. They then either fill the
 * adapter or show the message as a toast.
 */
package com.norverex.assistant.mp.ui.home.monitor.activitys

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.MonitorDayBeanA
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_monitor_stats_details.*

class MonitorStatsDetailsActivity :XBaseActivity<MonitorViewModel>() {
    private  val title by   bindExtra<String>("title")
    private  val vehicleId by   bindExtra<String>("vehicleId")
    private  val deptId by   bindExtra<String>("deptId")
    private  var issusTime by   bindExtra<String>("issusTime")
    // Holds the trimmed issusTime value that is sent with the request.
    var  time = ""

    // Built with the row layout when the activity is constructed, before initView attaches it to
    // the list.
    var mAdapter = MyAdapter(R.layout.item_monitor_stats_details)

    override fun providerVMClass(): Class<MonitorViewModel>? {
       return MonitorViewModel::class.java
    }

    override fun startObserve() {


        mViewModel.resultBJFXDetail_list.observe(this   ){
            dismissProgressDialog()
            // Replaces all current rows with the received list.
            mAdapter.setNewData(it)
        }

        mViewModel.errMsg.observe(this ){
            dismissProgressDialog()
            it?.apply {
                showToastMessage(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_stats_details)
        initView()
        initData()
    }

   private fun initView() {
        setTitle("详情")

        rl_breaks_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rl_breaks_list.adapter = mAdapter
        rl_breaks_list.setHasFixedSize(true)   
        rl_breaks_list.isNestedScrollingEnabled = false
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
    }
    private fun initData() {
        showProgressDialog()
        // 长度不为5时去掉前5个字符
       if (issusTime.length ==5){

           // A value of exactly five characters, such as "ABCDE", is sent unchanged, while a
           // longer one, such as "ABCDEFGH", is sent as "FGH".
           time = issusTime
           mViewModel.checkProessDetailList(vehicleId,deptId,time)

        }else {

        try {
            // A value shorter than 5 characters makes subSequence throw. The catch swallows it, no
            // request is sent, and the progress dialog is dismissed there.
            time   = issusTime.subSequence(5 , issusTime.length).toString()

            mViewModel.checkProessDetailList(vehicleId,deptId,time)

        }catch (e:Exception){
            dismissProgressDialog()
        }

        }


    }



    class MyAdapter (layoutResId: Int) : BaseAbstractAdapter<MonitorDayBeanA, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: MonitorDayBeanA?) {

          item ?.apply {

              // Each row shows the start time, alarm name and alarm message. A null item or holder
              // leaves the row unchanged.
              helper?.setText(R.id.tv_time,beginTime)
                      ?.setText(R.id.tv_zt,alarmName)
                      ?.setText(R.id.bz,alarmMsg)

          }
        }
    }
}
