/*
 * Shows the maintenance details for the record whose id arrives as an intent extra, split into two
 * lists that each let a row trigger a maintenance action. On each resume, initData shows a
 * progress dialog and asks the shared view model for the detail. The mMaintainDetailListData
 * observer then sorts the returned records between the two adapters by status. A row's button
 * sends its record to checkProcessMaintenanceDo, and on success the mInsert observer shows a toast
 * and loads the detail again. The errMsg observer shows any failure message.
 */
package com.norverex.assistant.mp.ui.workbench.maintain

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.datas.Record49
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_maintain_detail.*

class MaintainDetailActivity : XBaseActivity<MyFragViewModel>() {
    // Read from the intent extra "id"; when it is null, initData sends no detail request.
    private val id by bindExtra<String>("id")
    var mToDoRecord: MutableList<Record48> = arrayListOf()
    // Both lists use the same adapter class, so rows in either list look and act the same; only
    // the data passed to setNewData differs.
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter1()

    override fun startObserve() {
        mViewModel.let { vm ->
            vm.mMaintainDetailListData.observe(this@MaintainDetailActivity, Observer {
                // Every observer dismisses the progress dialog first, so the dialog shown by
                // initData or by a row button closes on success and on error alike.
                dismissProgressDialog()
                // Records with status 1 go to the first list, all others to the second
                val datas1 = ArrayList<Record49>()
                val datas2 = ArrayList<Record49>()
                // For example, records with statuses [1, 2, 1, 0] put the first and third records
                // into datas1 and the second and fourth into datas2.
                for (data in it.records) {
                    if (data.status == 1) {
                        datas1.add(data)
                    } else {
                        datas2.add(data)
                    }
                }
                // setNewData replaces what each adapter held, so a reload does not add rows twice.
                mAdapter1.setNewData(datas1)
                mAdapter2.setNewData(datas2)
            })
            vm.mInsert.observe(this@MaintainDetailActivity, Observer {
                dismissProgressDialog()
                showToastMessage("操作成功")
                // Fetching the detail again updates both lists with the result of the action that
                // just finished.
                initData()
            })
            vm.errMsg.observe(this@MaintainDetailActivity, Observer {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            })
        }
    }

    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintain_detail)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate fetches the detail again each time the screen comes
        // back to the foreground.
        initData()
    }

    private fun initView() {
        setTitle("详情")
        // rv_wby shows the status-1 records from mAdapter1, and rv_yby below shows all other
        // statuses from mAdapter2.
        rv_wby.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_wby.adapter = mAdapter1
        mAdapter1.emptyView
        rv_wby.setHasFixedSize(true)
        rv_wby.isNestedScrollingEnabled = false

        rv_yby.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_yby.adapter = mAdapter2
        rv_yby.setHasFixedSize(true)
        rv_yby.isNestedScrollingEnabled = false
        mAdapter1.run {
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                if (item != null) {
                }
            }
        }
    }

    private fun initData() {
        showProgressDialog()
        id?.let {
            showProgressDialog()
            mViewModel.checkProcessMaintenanceDetail(it)
        }
    }

    inner class MyAdapter1 : BaseAbstractAdapter<Record49, BaseViewHolder>(R.layout.item_maintain_detail) {
        override fun convert(helper: BaseViewHolder?, item: Record49?) {
            if (helper != null && item != null) {
                // A null diff is set to "0", which is not negative, so the row shows "0天" or
                // "0.0公里" in the normal colour.
                item.diff = item.diff ?: "0"

                // ruleType 1: maintenance by date, otherwise by mileage
                if (item.ruleType == 1) {
                    helper.setText(R.id.tv_sybyrq, "${item.preMaintain}")
                        .setText(R.id.tv_sybyrq_name, "上次保养日期：")
                        .setText(R.id.tv_xybyrq_name, "下次保养日期：")
                        .setText(R.id.tv_xybyrq, "${item.nextMaintain}")
                        .setGone(R.id.ll_dqlc, false)
                    // A negative diff means maintenance is overdue: "-3" shows 已超过3天未保养 in red,
                    // while "5" shows 5天 in the primary text colour.
                    if (item.diff!!.toInt() < 0) {
                        helper.setText(R.id.tv_diff, "已超过${Math.abs(item.diff!!.toInt())}天未保养")
                            .setText(R.id.tv_diff_name, "剩余天数：")
                            .setTextColor(R.id.tv_diff, ContextCompat.getColor(mContext, R.color.red))
                    } else {
                        helper.setText(R.id.tv_diff, "${Math.abs(item.diff!!.toInt())}天")
                            .setText(R.id.tv_diff_name, "剩余天数：")
                            .setTextColor(R.id.tv_diff, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    }
                } else {
                    // Mileage rules show the current-mileage row (ll_dqlc), which date rules hide,
                    // and add the 公里 unit to both maintenance values.
                    helper.setText(R.id.tv_dqlc, "${item.currentMileage}")
                        .setText(R.id.tv_sybyrq_name, "上次保养里程：")
                        .setText(R.id.tv_xybyrq_name, "下次保养里程：")
                        .setText(R.id.tv_sybyrq, "${item.preMaintain}公里")
                        .setText(R.id.tv_xybyrq, "${item.nextMaintain}公里")
                        .setGone(R.id.ll_dqlc, true)
                    // The diff is parsed as a Double here, so "-12.5" shows 已超过12.5公里未保养, and "30"
                    // shows 30.0公里 because a Double always prints with a decimal part.
                    if (item.diff!!.toDouble() < 0) {
                        helper.setText(R.id.tv_diff, "已超过${Math.abs(item.diff!!.toDouble())}公里未保养")
                            .setText(R.id.tv_diff_name, "剩余里程：")
                            .setTextColor(R.id.tv_diff, ContextCompat.getColor(mContext, R.color.red))
                    } else {
                        helper.setText(R.id.tv_diff, "${Math.abs(item.diff!!.toDouble())}公里")
                            .setText(R.id.tv_diff_name, "剩余里程：")
                            .setTextColor(R.id.tv_diff, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    }

                }
                // The plate, department with vehicle number, and driver fields are filled the same
                // way for both rule types.
                helper.setText(R.id.tv_plate_number, "${item.vehicleNo}")
                    .setText(R.id.tv_ssfw, "${item.deptName}${item.vehicleNum}")
                    .setText(R.id.tv_kqr, item.driverName)
                    .setOnClickListener(R.id.btn_do) {
                        // The action runs only when fastClick(1) returns true, and it passes the
                        // whole record to the view model. The reply arrives through the mInsert or
                        // errMsg observers.
                        if (fastClick(1)) {
                            showProgressDialog()
                            mViewModel.checkProcessMaintenanceDo(item)

                        }
                    }
            }
        }
    }

}
