/*
 * Fills and expands the nested list under one statistics row once its child rows arrive. OnReault
 * keeps the rows on item and builds a new MyAdapter1 that copies the parent's department, vehicle,
 * contract, customer, rb1, textview_date and vehicleId. It uses this row's id as the adapter's
 * date. That adapter then goes to the RecyclerView in rvData, and the row's rv_data and tv_control
 * views are set to the open state.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData

import kotlin.jvm.internal.Ref

class ConvertResultListener3(
        /**
         * 当前条目的数据
         */
        var item: BusinessBackStatsData?,
        /**
         * 父adapter
         */
        private var parentAdapter: BusinessReceiptStatsFragmentNew1.MyAdapter1?,
        /**
         * Ref.ObjectRef<RecyclerView>类型的变量,用来存放内层RecyclerView
         */
        private var rvData: Ref.ObjectRef<RecyclerView>?,
        private var helper: BaseViewHolder?)
    : BusinessReceiptStatsFragmentNew1.GetNetOkListener {

    /**
     * item, listData, parentAdapter, rvData and helper must be non-null, or the !! throws
     * NullPointerException.
     */
    override fun OnReault(listData: MutableList<BusinessBackStatsData>?) {
        item!!.mData = listData!!
        // 用返回的数据构造内层adapter并展开
        BusinessReceiptStatsFragmentNew1.MyAdapter1(parentAdapter!!.dateType, parentAdapter!!.adapterDeptId, parentAdapter!!.adapterVehicleId).run {
            // The row's id becomes this level's adapterDate, so the inner adapter carries the row
            // it was opened from as its date.
            adapterDate = item!!.id
            // Repeats the vehicle id already given to the constructor, keeping it equal to the
            // parent's.
            adapterVehicleId = parentAdapter!!.adapterVehicleId
            adapterContractId = parentAdapter!!.adapterContractId
            adapterCustomerId = parentAdapter!!.adapterCustomerId
            rb1 = parentAdapter!!.rb1
            textview_date = parentAdapter!!.textview_date
            vehicleId = parentAdapter!!.vehicleId

            rvData!!.element.layoutManager = LinearLayoutManager(parentAdapter!!.mContext, RecyclerView.VERTICAL, false)
            rvData!!.element.adapter = this
            setNewData(item!!.mData)
            // Set before the view updates below, so rv_data becomes visible and tv_control always
            // gets icon_close_open.
            item!!.rvVisible = true
            helper!!.setGone(R.id.rv_data, item!!.rvVisible)

            helper!!.setBackgroundRes(R.id.tv_control, if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
        }
    }
}
