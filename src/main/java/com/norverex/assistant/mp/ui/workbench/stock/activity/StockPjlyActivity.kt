/*
 * Shows the parts records for a chosen vehicle as a checkable list and passes the ticked rows on
 * to a process-start screen. Tapping the choose-car view opens vehicle selection. Its result
 * stores the vehicle fields, resets paging and calls checkPjlyList. The mPjthData observer fills
 * the adapter and keeps the response's createTime, userName and userId. The submit button needs a
 * chosen vehicle, gathers the checked rows into a ListToData, serialises it and starts
 * BusinessProcessInitActivity with category "24".
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.Record767
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity3
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.startActivity

class StockPjlyActivity : XBaseActivity<TyreViewModel>() {
    var mAdapter1 = MyAdapter1()
    /**
     * size is the page size sent to checkPjlyList, and current is the 1-based page index. The
     * observer treats page 1 as a full replace.
     */
    var size = 10
    var current = 1
    /**
     * A reused buffer, rebuilt from scratch on each submit tap.
     */
    var list_to = mutableListOf<Record767>()

    /**
     * These three are overwritten by every mPjthData response and stay empty until the first one
     * arrives.
     */
    var createTime = ""
    var userName = ""
    var userId = ""
    /**
     * These five come from the vehicle-selection result. vehicleId also gates the submit button.
     */
    var vehicleId = ""
    var vehicleName = ""
    var vehicleNum = ""
    var deptName = ""
    var deptId = ""

    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java
    override fun startObserve() {
        // Page 1 replaces the adapter data and later pages append. For example, a response with 10
        // records calls loadMoreComplete, while one with 7 calls loadMoreEnd(false). The cutoff is
        // the literal 10, not size.
        mViewModel.mPjthData.observe(this) {
            dismissProgressDialog()
            if (current == 1) {
                mAdapter1.setNewData(it.pages.records)
                mAdapter1.notifyDataSetChanged()
            } else
                mAdapter1.addData(it.pages.records)
            if (it.pages.records.size < 10) {
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
            mAdapter1.notifyDataSetChanged()
            // Stops the pull-to-refresh spinner whichever path loaded the data.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false

            // The most recently received page wins, because each response overwrites these values.
            createTime = it.createTime
            userName = it.userName
            userId = it.userId
        }
        // A null message only dismisses the progress dialog, with no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { msg ->
                showToastMessage(msg)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_pjth)
        initView()
        initData()
    }

    fun initData() {
    }

    fun initView() {
        setTitle("选择退回配件")
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).setNestedScrollingEnabled(false)
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter1.getItem(position)
            if (data == null) {
                return@setOnItemClickListener
            }
        }
        // Bumps current before calling initData.
        mAdapter1.setOnLoadMoreListener({
            current++
            initData()
        }, findViewById<RecyclerView>(R.id.rv_data))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            current = 1
            initData()
        }
        findViewById<TextView>(R.id.btn_fqth).setOnClickListener {
            // A vehicle must be selected first. Otherwise the tap only shows a toast and nothing
            // is sent.
            if (Utils.isNullAndT(vehicleId)) {
                showToastMessage("请先选择车辆")
                return@setOnClickListener
            }

            // Clearing first stops repeated taps from piling up duplicates.
            list_to.clear()
            // mAdapter1.data spans every loaded page. isCheck is written by the checkbox listener
            // in convert.
            for (data in mAdapter1.data) {
                if (data.isCheck) {
                    list_to.add(data)
                }
            }
            // If nothing is ticked, an empty list is still packed and sent.
            val list_json = ListToData(list_to, createTime, userName, userId, vehicleId, vehicleName, vehicleNum, deptName, deptId).toJson()
            startActivity<BusinessProcessInitActivity>(
                "title" to "配件退回流程",//流程标题
                "category" to "24",
                "list" to list_json
            )
        }
        findViewById<TextView>(R.id.textview_choose_car).setOnClickListener {
            // The selection comes back through onActivityResult with this request code.
            ActivityUtils.startSelectVehicleActivity3(this, SelectVehicleActivity3.SELECT_REQUESTCODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or any other request code leaves all the vehicle fields unchanged.
        if (resultCode == RESULT_OK && requestCode == SelectVehicleActivity3.SELECT_REQUESTCODE) {
            showProgressDialog()
            // The !! operators throw if any of these extras is missing from the result.
            vehicleId = data!!.getStringExtra("string_vehicle_id")!!
            vehicleName = data.getStringExtra("string_name")!!
            vehicleNum = data.getStringExtra("vehicle_num")!!
            deptName = data.getStringExtra("dept_name")!!
            deptId = data.getStringExtra("dept_id")!!

            // Resetting to page 1 makes the observer replace the list rather than append to the
            // previous vehicle's rows.
            current = 1
            mViewModel.checkPjlyList(size, current, data.getStringExtra("string_vehicle_id")!!)
            findViewById<TextView>(R.id.textview_choose_car).text = data.getStringExtra("string_name")
        }
    }

    /**
     * The payload for the process screen. It pairs the ticked records with the response and
     * vehicle fields and is turned into JSON through toJson, which it gets from CommonConfig.
     */
    data class ListToData(
        var list_to: List<Record767>,
        var createTime: String,
        var userName: String,
        var userId: String,
        var vehicleId: String,
        var vehicleName: String,
        var vehicleNum: String,
        var deptName: String,
        var deptId: String
    ) : CommonConfig()

    inner class MyAdapter1 : BaseQuickAdapter<Record767, BaseViewHolder>(R.layout.item_stock_pjly) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: Record767?) {
            // Skips binding when either argument is null.
            if (helper == null || item == null) return
            // Rows are never recycled, and convert restores the checkbox from item.isCheck,
            // so a view never shows another row's tick.
            helper.setIsRecyclable(false)
            helper.setText(R.id.tv_time, "时间：${item.useTime}")
                .setText(R.id.tv_bm, "编码：${item.code}")
                .setText(R.id.tv_mc, item.name)
                .setText(R.id.tv_xh, "型号：${item.model}")
                .setText(R.id.tv_pp, "品牌：${item.brand}")
                .setText(R.id.tv_dw, "单位：${item.unit}")
                .setText(R.id.tv_gg, "规格：${item.specs}")
                .setText(R.id.tv_cx, "车型：${item.vehicleType}")
                .setText(R.id.tv_lysl, "领用数量：${item.useNum}")
                .setText(R.id.tv_dj, "单价：${NumUtils.getLongString(item.price)}")
                .setText(R.id.tv_ck, "仓库：${item.warehouseName}")
                .setText(R.id.tv_lyr, "领用人：${item.createUserName}")
                .setText(R.id.tv_dh, "单号：${item.useNo}")
            // Detaching the listener before setting isChecked stops that assignment from firing
            // the previous listener and writing a stale state back.
            helper.getView<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
            helper.getView<CheckBox>(R.id.checkbox).isChecked = item.isCheck
            // Writes each toggle straight into the item, so the submit button sees it when it
            // scans mAdapter1.data.
            helper.getView<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { checkbox, isChecked ->
                item.isCheck = isChecked
            }
        }
    }
}
