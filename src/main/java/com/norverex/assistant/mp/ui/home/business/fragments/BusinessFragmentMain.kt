/*
 * Lists the dispatches for the period picked on the host activity. initView reads the filters from
 * the arguments bundle once. Each load shows a progress dialog and asks the view model for data,
 * using the date text from the host's top bar. The observer closes the dialog, passes the returned
 * ids to the host and replaces the adapter's rows. host() casts the activity directly, so the
 * fragment assumes it sits in a BusinessMainActivity.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.data.datas.DriverDepatchVehicleDtl
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

/**
 * Business overview for one day, month or year (the host's top date selector): loads
 * queryHomeData for the chosen date and lists the period's dispatches; a dispatch's receipt rows
 * are loaded on demand through BusinessFragmentMainSetItemBackDataListener.
 */
class BusinessFragmentMain : XBaseFragment<BusinessViewModel>() {

    /**
     * The default applies when the bundle carries no dateType; initView then maps "day" to 0,
     * "month" to 1 and anything else to 2.
     */
    private var mDateType = "month"
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var driverId: String? = null
    private var name: String? = null
    private var dateTime: String? = null
    /**
     * Attached to the recycler in initView; each result from mBusinessStatData replaces all of its
     * rows.
     */
    val mAdapter = MyAdapter()

    companion object {
        fun newInstance(
            dateType: String,
            deptId: String?,
            vehicleId: String?,
            driverId: String?,
            name: String?,
            dateTime: String?
        ): BusinessFragmentMain {
            // The filters go into the arguments bundle rather than constructor fields, so initView
            // can read them back after the fragment is recreated. Null ids are stored and passed
            // on as null.
            val fragment = BusinessFragmentMain()
            fragment.arguments = Bundle().apply {
                putString("dateType", dateType)
                putString("deptId", deptId)
                putString("vehicleId", vehicleId)
                putString("driverId", driverId)
                putString("name", name)
                putString("dateTime", dateTime)
            }
            return fragment
        }
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    override fun getContentView(): Int = R.layout.layout_only_recycler_no_padding

    private fun host(): BusinessMainActivity = activity as BusinessMainActivity

    override fun startObserve() {
        mViewModel.apply {
            // Tied to the fragment's lifecycle, so results that arrive after it is destroyed are
            // not delivered.
            mBusinessStatData.observe(this@BusinessFragmentMain) {
                dismissProgressDialog()
                // The ids echoed by the server go back to the host for its bottom entries.
                host().setIdData(mDateType, it.deptId, it.vehicleId, it.driverId)
                // A null dispatch list clears the screen instead of leaving the previous period's
                // rows.
                mAdapter.setNewData(it.depatchVehicleDtl?.toMutableList() ?: mutableListOf())
            }
            errMsg.observe(this@BusinessFragmentMain) {
                dismissProgressDialog()
                // A null message still closes the dialog but shows no toast.
                it?.let { msg -> showToastMessage(msg) }
            }
        }
    }

    override fun initView() {
        arguments?.let {
            // Only dateType has a fallback; the other fields become null when their key is
            // missing.
            mDateType = it.getString("dateType") ?: mDateType
            deptId = it.getString("deptId")
            vehicleId = it.getString("vehicleId")
            driverId = it.getString("driverId")
            name = it.getString("name")
            dateTime = it.getString("dateTime")
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_only_recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = mAdapter
        // For example, "year" or an unknown string such as "week" both give 2.
        val type = when (mDateType) {
            "day" -> 0
            "month" -> 1
            else -> 2
        }
        // Every date change from the host's top selector reloads the overview.
        UtilsKotlin.initTopSelectData(
            type, dateTime, host().activity_textview_date(), host().activity_linearLayout_left(),
            host().activity_linearLayout_right(), requireActivity(),
            object : UtilsKotlin.OnDateListener() {
                // The date passed in is not used. queryHomeData rereads the host's date TextView,
                // so the selector must update that text before calling back.
                override fun initData(date: String) {
                    queryHomeData()
                }
            })
    }

    override fun initData() {
        queryHomeData()
    }

    private fun queryHomeData() {
        showProgressDialog()
        // Each call shows another progress dialog; the observers close it for both a result and an
        // error.
        mViewModel.queryHomeData(
            mDateType, deptId, vehicleId, driverId,
            host().activity_textview_date().text.toString()
        )
    }

    /**
     * A status of 4 or higher counts as finished, as in DriverBackActivity.
     */
    fun isBackFinish(item: DriverDepatchVehicleDtl): Boolean {
        return item.status > 3
    }

    private fun setItemBackData(item: DriverDepatchVehicleDtl) {
        // A null depatchVehicleId falls back to the row's own id.
        CacheDataUtilsKotlin.getBackByVehicleId(
            item.depatchVehicleId ?: item.id, item.vehicleId,
            BusinessFragmentMainSetItemBackDataListener(item, this)
        )
    }

    inner class MyAdapter :
        BaseQuickAdapter<DriverDepatchVehicleDtl, BaseViewHolder>(R.layout.item_business_driver_back) {
        override fun convert(helper: BaseViewHolder?, item: DriverDepatchVehicleDtl?) {
            // A null holder or item leaves the row as it was.
            if (helper == null || item == null) return
            helper.setText(R.id.tv_send_vehicle_no, item.depatchVehicleNo)
            helper.setText(R.id.tv_customer, item.customerName)
            helper.setText(R.id.tv_transport_product, item.transportContentName)
            helper.setText(R.id.tv_transport_car_no, item.vehicleNo)
            helper.setText(R.id.textview_driver, item.driverName)
            helper.setText(R.id.textview_driver_phone, item.driverPhone)
            helper.setText(R.id.tv_create_time, item.createTime)
            helper.setText(R.id.tv_plan_start_time, item.startTime)
            helper.setText(R.id.tv_plan_end_time, item.endTime)
            val rvOtherCust = helper.getView<RecyclerView>(R.id.rv_other_customer)
            // Each bind builds a new BakAdapter, so the nested list always shows the item's
            // current receipt rows.
            rvOtherCust.layoutManager = LinearLayoutManager(mContext)
            rvOtherCust.adapter = BakAdapter(item.mDriverBakDataList ?: mutableListOf()) // null until loaded (JSON has none)
            // rvVisible is kept on the item, so the expanded or collapsed state survives rebinds
            // and scrolling.
            rvOtherCust.visibility = if (item.rvVisible) View.VISIBLE else View.GONE
            //展开、收起回单列表
            helper.setOnClickListener(R.id.tv_arrows) {
                // A null or empty list starts a fetch and does not toggle visibility on that tap.
                // If a fetch returns nothing, every later tap fetches again.
                if (item.mDriverBakDataList.isNullOrEmpty()) {
                    setItemBackData(item)
                } else {
                    item.rvVisible = !item.rvVisible
                    // Rebinds every row, which redraws this row with the toggled visibility.
                    notifyDataSetChanged()
                }
            }
        }
    }

    /** One line per receipt row: its load point above its unload point. */
    class BakAdapter(data: MutableList<DriverBakData>) :
        BaseQuickAdapter<DriverBakData, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {
        override fun convert(helper: BaseViewHolder?, item: DriverBakData?) {
            if (helper == null || item == null) return
            // A missing load or unload customer shows blank text instead of the previous row's
            // value.
            helper.setText(android.R.id.text1, item.loadCustomer?.customerName ?: "")
            helper.setText(android.R.id.text2, item.unLoadCustomer?.customerName ?: "")
        }
    }
}
