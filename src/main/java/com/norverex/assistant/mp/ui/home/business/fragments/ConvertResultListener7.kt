/*
 * Fills and expands the nested list under one statistics row once its child rows arrive. OnReault
 * stores the rows on item and creates a MyAdapter1 with the parent's dateType. This row's id is
 * used as the department, and no vehicle is passed. The adapter's name is the row's name, while
 * rb1, textview_date and vehicleId are shared with the parent. The adapter is then set on the
 * RecyclerView in rvData, and the row is shown as open.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData

import kotlin.jvm.internal.Ref

class ConvertResultListener7(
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
        BusinessReceiptStatsFragmentNew1.MyAdapter1(parentAdapter!!.dateType, item!!.id, null).run {
            // Throws if the row's name is null.
            name = item!!.name!!
            rb1 = parentAdapter!!.rb1
            textview_date = parentAdapter!!.textview_date
            vehicleId = parentAdapter!!.vehicleId

            // A vertical, non-reversed LinearLayoutManager stacks the child rows as a plain list;
            // it is set before the adapter and data.
            rvData!!.element.layoutManager = LinearLayoutManager(parentAdapter!!.mContext, RecyclerView.VERTICAL, false)
            rvData!!.element.adapter = this
            setNewData(item!!.mData)
            item!!.rvVisible = true
            helper!!.setGone(R.id.rv_data, item!!.rvVisible)

            helper!!.setBackgroundRes(R.id.tv_control, if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
        }
    }
}
