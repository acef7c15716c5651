/*
 * Shows the driving license list in four groups (all, own, shares, linked), each held by its own
 * MyAdapter, and lets the user search, pull to refresh and open detail or renewal screens. Loading
 * starts in initData, which shows a progress dialog and asks VehicleViewModel for the list
 * filtered by the search text. The startObserve observers then fill all four adapters, relabel the
 * radio tabs with counts and stop the spinner, or on error show a toast and stop it. A single
 * RecyclerView is shared, and the radio buttons only swap which adapter it displays.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DrivingTypeData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

import org.jetbrains.anko.startActivity

class DrivingLicenseActivity : XBaseActivity<VehicleViewModel>() {
    override fun startObserve() {
        // Each result replaces the data of all four adapters at once, so the tab on screen is
        // refreshed whichever one is selected; a result with 3 own entries, for example, sets the
        // second tab to "自有(3)".
        mViewModel.mDrivingTypeListData.observe(this) {
            dismissProgressDialog()
            mAdapter1.setNewData(it.all)
            mAdapter2.setNewData(it.own)
            mAdapter3.setNewData(it.shares)
            mAdapter4.setNewData(it.linked)
            findViewById<RadioButton>(R.id.rb1).text = "全部(${it.all.size})"
            findViewById<RadioButton>(R.id.rb2).text = "自有(${it.own.size})"
            findViewById<RadioButton>(R.id.rb3).text = "股份(${it.shares.size})"
            findViewById<RadioButton>(R.id.rb4).text = "合作(${it.linked.size})"
            // The pull-to-refresh listener only calls initData, so the spinner is stopped here
            // once the data arrives.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
        // The error path must also dismiss the dialog and stop the spinner, or both would stay on
        // screen after a failed load; a null message just skips the toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        initView()
    }

    /**
     * onCreate never loads data, so the first load happens here, and each return to this screen
     * reloads with an emptied search box, giving the full list.
     */
    override fun onResume() {
        super.onResume()
        findViewById<EditText>(R.id.et_search).setText("")
        initData()
    }

    /**
     * Sets up views and listeners only; mAdapter1 is attached first, so the list opens on the
     * "all" group.
     */
    private fun initView() {
        setTitle("行车证列表")
        findViewById<Button>(R.id.btn_search).setOnClickListener {
            //加载行车证列表数据
            initData()
        }
        findViewById<View>(R.id.layout_vehicle_top).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycleview_data).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter1

        findViewById<RecyclerView>(R.id.recycleview_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycleview_data).isNestedScrollingEnabled = false
        // The four item listeners are the same: each opens VehicleCertiFragmentActivity with the
        // row's id, the detail title and the fragment type name, and does nothing if getItem
        // returns null.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            mAdapter1.getItem(position)?.let {
                startActivity<VehicleCertiFragmentActivity>(
                    "id" to it.id,
                    "title" to "行车证详情",
                    "type" to "DrivingLicenseFragment",
                )
            }
        }
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            mAdapter2.getItem(position)?.let {
                startActivity<VehicleCertiFragmentActivity>(
                    "id" to it.id,
                    "title" to "行车证详情",
                    "type" to "DrivingLicenseFragment",
                )
            }
        }
        mAdapter3.setOnItemClickListener { adapter, view, position ->
            mAdapter3.getItem(position)?.let {
                startActivity<VehicleCertiFragmentActivity>(
                    "id" to it.id,
                    "title" to "行车证详情",
                    "type" to "DrivingLicenseFragment",
                )
            }
        }
        mAdapter4.setOnItemClickListener { adapter, view, position ->
            mAdapter4.getItem(position)?.let {
                startActivity<VehicleCertiFragmentActivity>(
                    "id" to it.id,
                    "title" to "行车证详情",
                    "type" to "DrivingLicenseFragment",
                )
            }
        }
        // Switching tabs swaps adapters instead of filtering, so no new request is made and each
        // group keeps its own scroll-free data set from the last load.
        findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            findViewById<RecyclerView>(
                R.id.recycleview_data
            ).adapter = mAdapter1
        }
        findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            findViewById<RecyclerView>(
                R.id.recycleview_data
            ).adapter = mAdapter2
        }
        findViewById<RadioButton>(R.id.rb3).setOnClickListener {
            findViewById<RecyclerView>(
                R.id.recycleview_data
            ).adapter = mAdapter3
        }
        findViewById<RadioButton>(R.id.rb4).setOnClickListener {
            findViewById<RecyclerView>(
                R.id.recycleview_data
            ).adapter = mAdapter4
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).
        setColorSchemeColors(resources.getColor(R.color.blue));
        //配置下拉刷新监听
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).
        setOnRefreshListener {
            //加载行车证列表数据
            initData()
        }
    }

    /**
     * Uses whatever is in the search box at call time, so the search button, pull to refresh and
     * onResume all send the current text.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessDrivingTypeList(findViewById<EditText>(R.id.et_search).text.toString())
    }

    /**
     * Created when the activity is constructed, so they already exist when initView wires
     * listeners and when the first result is observed.
     */
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter()
    var mAdapter3 = MyAdapter()
    var mAdapter4 = MyAdapter()
    class MyAdapter :
        BaseQuickAdapter<DrivingTypeData, BaseViewHolder>(R.layout.item_driving_list) {
        // A null holder or item leaves the row unchanged.
        override fun convert(holder: BaseViewHolder?, item: DrivingTypeData?) {
            if (holder == null || item == null) {
                return
            }
            // The status text is also the key for choosing the badge color and the renewal button
            // below.
            holder.setText(R.id.tv_vehicle_no_000, item.vehicleNo)
                .setText(R.id.tv_vehicle_name, item.vehicleNumName)
                .setText(R.id.tv_type, item.statusType)
                .setText(R.id.tv_msg_time_000, "到期日期：${item.validDateEnd}")
            // For "正常" the renewal button is hidden, since setGone with false sets it to GONE, and
            // its click listener is replaced with an empty one so a recycled row does not keep a
            // renewal action.
            if (item.statusType == "正常") {
                holder
                    .setBackgroundRes(
                        R.id.tv_type,
                        R.drawable.shape_circle_5_bg_blue
                    )
                    .setGone(R.id.btn_qxq, false)
                    .setOnClickListener(
                        R.id.btn_qxq
                    ) { v ->
                    }
            } else {
                // Any other status shows the renewal button, which opens
                // DrivingLicenseRenewalActivity with this row's id and vehicleNo.
                holder
                    .setGone(R.id.btn_qxq, true)
                    .setOnClickListener(
                        R.id.btn_qxq
                    ) { v ->
                        val intent =
                            Intent(mContext, DrivingLicenseRenewalActivity::class.java)
                        intent.putExtra("id", item.id)
                        intent.putExtra("vehicleNo", item.vehicleNo)
                        mContext.startActivity(intent)
                    }
                // "已过期" gets a red badge; any other non-normal status falls through to the orange
                // one.
                if (item.statusType == "已过期") {
                    holder
                        .setBackgroundRes(
                            R.id.tv_type,
                            R.drawable.shape_circle_5_bg_red
                        )
                } else {
                    holder
                        .setBackgroundRes(
                            R.id.tv_type,
                            R.drawable.shape_circle_5_bg_orige
                        )
                }
            }
        }
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java
}
