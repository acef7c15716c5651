/*
 * Fills and expands the nested list under one statistics row once its child rows arrive. OnReault
 * keeps the rows on item and builds a new MyAdapter1 whose constructor filters, name, rb1,
 * textview_date and vehicleId all come from parentAdapter. Nothing is taken from item except the
 * rows themselves. The new adapter records one level more than its parent, then is attached to the
 * RecyclerView in rvData, and the row switches to its open look.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData

import kotlin.jvm.internal.Ref

class ConvertResultListener5(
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
            name = parentAdapter!!.name
            // Each nested adapter sits one level below the one that opened it: a parent at level 2
            // gives 3 here, its child 4.
            level = parentAdapter!!.level + 1
            rb1 = parentAdapter!!.rb1
            textview_date = parentAdapter!!.textview_date
            vehicleId = parentAdapter!!.vehicleId

            rvData!!.element.layoutManager = LinearLayoutManager(parentAdapter!!.mContext, RecyclerView.VERTICAL, false)
            rvData!!.element.adapter = this
            setNewData(item!!.mData)
            // Set first, so rv_data is shown and tv_control gets icon_close_open.
            item!!.rvVisible = true
            helper!!.setGone(R.id.rv_data, item!!.rvVisible)

            helper!!.setBackgroundRes(R.id.tv_control, if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
        }
    }
}
