/*
 * Shows the other-documents list in four groups from VehicleViewModel, using one RecyclerView that
 * swaps between four adapters when a radio button is tapped. initData reads the search box and
 * asks the view model for the list. When data arrives, startObserve fills all four adapters and
 * the tab counts; on error it shows the message. Either way it closes the progress dialog and
 * stops the refresh spinner. The list reloads on every onResume, on search and on pull-to-refresh,
 * and rows open either a detail screen or a renewal screen.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleCertiFragmentActivity
import kotlinx.android.synthetic.main.activity_vehicle_list.*
import org.jetbrains.anko.startActivity

class OtherDocumentsListActivity : XBaseActivity<VehicleViewModel>() {
    /**
     * One adapter per group; each keeps its own data, so switching tabs only swaps the attached
     * adapter and never refetches.
     */
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter()
    var mAdapter3 = MyAdapter()
    var mAdapter4 = MyAdapter()

    override fun startObserve() {
        mViewModel.apply {
            mOtherDocumentsTypeListData.observe(this@OtherDocumentsListActivity) {
                dismissProgressDialog()
                mAdapter1.setNewData(it.all)
                mAdapter2.setNewData(it.own)
                mAdapter3.setNewData(it.shares)
                mAdapter4.setNewData(it.linked)
                // Tab labels carry the group size, e.g. an own list of 3 items gives "自有(3)".
                rb1.text = "全部(${it.all.size})"
                rb2.text = "自有(${it.own.size})"
                rb3.text = "股份(${it.shares.size})"
                rb4.text = "合作(${it.linked.size})"
                swipe_refresh_layout.isRefreshing = false
            }
            // The error path must also dismiss the dialog and stop the spinner, or both stay on
            // screen after a failed load.
            errMsg.observe(this@OtherDocumentsListActivity) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
                swipe_refresh_layout.isRefreshing = false
            }
        }
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the search before reloading means that coming back from the add, detail or
        // renewal screens shows the unfiltered list.
        et_search.setText("")
        initData()
    }

    private fun initView() {
        setTitle("其他证件列表")
        lay_title.actionItem.apply {
            text = "添加"
            setOnClickListener {
                this@OtherDocumentsListActivity.startActivity<AddDocumentsActivity>(
                    "isNew" to "yes"
                )
            }
        }
        btn_search.setOnClickListener {
            initData()
        }
        layout_vehicle_top.visibility = View.VISIBLE
        recycleview_data.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The all group is attached first; rb1 reattaches it later.
        recycleview_data.adapter = mAdapter1
        recycleview_data.setHasFixedSize(true)
        recycleview_data.isNestedScrollingEnabled = false
        // Each adapter needs its own listener because the position indexes only that adapter's
        // data.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            var item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            startDetail(item.id)
        }
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            var item = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            startDetail(item.id)
        }
        mAdapter3.setOnItemClickListener { adapter, view, position ->
            var item = mAdapter3.getItem(position) ?: return@setOnItemClickListener
            startDetail(item.id)
        }
        mAdapter4.setOnItemClickListener { adapter, view, position ->
            var item = mAdapter4.getItem(position) ?: return@setOnItemClickListener
            startDetail(item.id)
        }
        rb1.setOnClickListener { recycleview_data.adapter = mAdapter1 }
        rb2.setOnClickListener { recycleview_data.adapter = mAdapter2 }
        rb3.setOnClickListener { recycleview_data.adapter = mAdapter3 }
        rb4.setOnClickListener { recycleview_data.adapter = mAdapter4 }
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener { initData() }
    }

    /**
     * Reuses the shared vehicle certificate host activity, passing the id, a title and a type
     * string.
     */
    fun startDetail(id: String) {
        this.startActivity<VehicleCertiFragmentActivity>(
            "id" to id,
            "title" to "其他证件详情",
            "type" to "OtherVehicleDetailFragment"
        )
    }

    //初始化数据
    private fun initData() {
        // Dismissed by whichever observer fires first, the data one or the error one.
        showProgressDialog()
        // Passes the raw search text; after onResume it is empty.
        mViewModel.checkProcessOtherTypeList(et_search.text.toString())
    }


    class MyAdapter :
        BaseQuickAdapter<OtherDocumentsTypeData, BaseViewHolder>(R.layout.item_driver_qualification_list) {
        override fun convert(helper: BaseViewHolder?, item: OtherDocumentsTypeData?) {
            // The library signature allows nulls; such a row is left unbound.
            if (helper == null || item == null) return
            helper.setText(R.id.tv_people1, item.vehicleNum)
                .setText(R.id.tv_num, item.vehicleNo)
                .setText(R.id.tv_people2, item.permitTypeName)
                .setText(R.id.tv_type, item.statusType)
                .setText(R.id.tv_date, "到期日期：${item.validDateEnd}")
            // A status of "正常" gets a blue badge and hides the renewal button. Any other status
            // shows the button, with a red badge for "已过期" and orange for everything else.
            if (item.statusType == "正常") {
                helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_blue)
                    .setGone(R.id.btn_qxq, false)
            } else {
                helper.setGone(R.id.btn_qxq, true)
                    .setOnClickListener(R.id.btn_qxq) {
                        val intent =
                            Intent(mContext, OtherDocumentsRenewalActivity::class.java)
                        // Hands the renewal screen the id, driver name, permit type name, vehicle
                        // number and permit type of this row.
                        intent.putExtra("id", item.id)
                        intent.putExtra("name", item.driverName)
                        intent.putExtra("zjmc", item.permitTypeName)
                        intent.putExtra("vehicleNo", item.vehicleNo)
                        intent.putExtra("permitType", item.permitType)
                        mContext.startActivity(intent)
                    }
                if (item.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_red)
                } else {
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_orige)
                }
            }
        }
    }
}
