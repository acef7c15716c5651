/*
 * Shows a list of vehicle notices. onCreate inflates the layout, and initView sets up two vertical
 * lists before initData shows a progress dialog and asks VehicleViewModel for the data. Results
 * come back through the LiveData observed in startObserve. A result closes the dialog, sets the
 * second title and fills the second adapter, while an error closes the dialog and shows a toast.
 * Each row of the second list either launches an external app or opens BreakNoticeDetailsActivity,
 * depending on the item's list.
 */
package com.norverex.assistant.mp.ui.workbench.break_list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.datas.Detail123
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_break_new_list.*
import org.jetbrains.anko.startActivity

class BreakNoticeListActivity : XBaseActivity<VehicleViewModel>() {
    /**
     * Both observers dismiss the progress dialog opened in initData, so it closes on success and
     * on error alike.
     */
    override fun startObserve() {
        with(mViewModel) {
            mBreakNewDataList.observe(this@BreakNoticeListActivity, Observer<BreakNewListData> {
                dismissProgressDialog()
                tv_title2.text = it.detailMsg
                // setNewData replaces the whole contents of the adapter with it.list instead of
                // appending to it.
                mAdapter2.setNewData(it.list)
            })
            errMsg.observe(this@BreakNoticeListActivity, Observer {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            })
        }
    }


    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter2()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_break_new_list)
        initView()
    }

    private fun initView() {
        // The first title and list are hidden, and only the second list is filled by startObserve.
        tv_title1.visibility = View.GONE
        recycleview_data1.visibility = View.GONE
        title = "通知信息"
        // The request starts before the lists are configured, and its result reaches the screen
        // only through the mBreakNewDataList observer.
        initData()
        recycleview_data1.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL,
            false
        )
        recycleview_data1.adapter = mAdapter1
        recycleview_data1.setHasFixedSize(true)
        recycleview_data1.isNestedScrollingEnabled = false
        recycleview_data2.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL,
            false
        )
        recycleview_data2.adapter = mAdapter2
        recycleview_data2.setHasFixedSize(true)
        recycleview_data2.isNestedScrollingEnabled = false
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkBreakListNew("")
    }

    override fun providerVMClass(): Class<VehicleViewModel> = VehicleViewModel::class.java

    /**
     * This is a nested class, not an inner one, so it has no access to the activity. Its rows show
     * a fixed hint, the department and vehicle number, and appMsg, and they have no click
     * handling.
     */
    class MyAdapter1 : BaseQuickAdapter<Detail123, BaseViewHolder>(R.layout.item_break_new_list) {
        override fun convert(helper: BaseViewHolder?, item: Detail123?) {
            helper?.let {
                item?.let {
                    helper.setText(R.id.jump_info, "由于政策原因，请到交管网查询 >")
                        .setText(R.id.car_info, item.deptName + "   " + item.vehicleNo)
                        .setText(R.id.break_info, item.appMsg)
                }
            }
        }
    }

    /**
     * It is declared inner so that convert can call the activity's packageManager, startActivity
     * and showToastMessage.
     */
    inner class MyAdapter2 : BaseQuickAdapter<Detail123, BaseViewHolder>(R.layout.item_break_new_list) {
        override fun convert(helper: BaseViewHolder?, item: Detail123?) {
            helper?.let {
                item?.let {
                    // When Utils.isNullAndT returns true for the item's list, the row launches the
                    // app with the package named below. Otherwise the row opens the details
                    // screen.
                    if (Utils.isNullAndT(it.list)) {
                        helper.setText(R.id.jump_info, "由于政策原因，请到交管网查询 >")
                        helper.itemView.setOnClickListener {
                            val launchIntentForPackage =
                                packageManager.getLaunchIntentForPackage("com.tmri.app.main")
                            if (launchIntentForPackage != null) {
                                startActivity(launchIntentForPackage)
                            } else {
                                showToastMessage("暂时未安装交管12123")

                            }
                        }
                    } else {
                        helper.setText(R.id.jump_info, "点击查看详情 >")
                        // The click parameter is named _ so that it, inside the lambda, still
                        // refers to the Detail123 item. That item's vehicleId, deptName, vehicleNo
                        // and appMsg are passed on as extras.
                        helper.itemView.setOnClickListener { _ ->
                            startActivity<BreakNoticeDetailsActivity>(
                                "id" to it.vehicleId, "deptName" to it.deptName, "vehicleNo" to it.vehicleNo, "appMsg" to it.appMsg
                            )
                        }
                    }
                    // Both branches set these fields, with deptName and vehicleNo joined by three
                    // spaces.
                    helper.setText(R.id.car_info, it.deptName + "   " + it.vehicleNo)
                        .setText(R.id.break_info, it.appMsg)
                }
            }
        }
    }

}
