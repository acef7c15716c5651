/*
 * Fills and expands the nested list under one statistics row once its child rows arrive. OnReault
 * keeps the rows on item and builds a new MyAdapter1 that copies every filter of parentAdapter:
 * date, contract, customer, vehicle, rb1, textview_date and vehicleId. The one exception is the
 * department, which is narrowed to this row's id. It then attaches that adapter to the
 * RecyclerView in rvData and switches the row to its open look.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData

import kotlin.jvm.internal.Ref

class ConvertResultListener2(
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
     * item, listData, parentAdapter, rvData and helper must be non-null when this runs, or the !!
     * throws NullPointerException.
     */
    override fun OnReault(listData: MutableList<BusinessBackStatsData>?) {
        item!!.mData = listData!!
        // 用返回的数据构造内层adapter并展开
        BusinessReceiptStatsFragmentNew1.MyAdapter1(parentAdapter!!.dateType, parentAdapter!!.adapterDeptId, parentAdapter!!.adapterVehicleId).run {
            adapterDate = parentAdapter!!.adapterDate
            adapterContractId = parentAdapter!!.adapterContractId
            adapterCustomerId = parentAdapter!!.adapterCustomerId
            rb1 = parentAdapter!!.rb1
            textview_date = parentAdapter!!.textview_date
            vehicleId = parentAdapter!!.vehicleId
            // Overrides the parent's adapterDeptId passed to the constructor, so this level is
            // scoped to item.id instead.
            adapterDeptId = item!!.id

            rvData!!.element.layoutManager = LinearLayoutManager(parentAdapter!!.mContext, RecyclerView.VERTICAL, false)
            rvData!!.element.adapter = this
            setNewData(item!!.mData)
            // Set first so setGone shows rv_data and tv_control gets icon_close_open.
            item!!.rvVisible = true
            helper!!.setGone(R.id.rv_data, item!!.rvVisible)

            helper!!.setBackgroundRes(R.id.tv_control, if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
        }
    }
}
