/*
 * Handles the reply to a child-list request for one row of the dispatch statistics list. It stores
 * the rows on the item and builds a nested MyAdapter1 that reuses the parent adapter's date type,
 * department id and date view, with the item's id as the third argument. It then binds that
 * adapter to the row's RecyclerView and marks the row expanded.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData

//展开子列表的回调
class ExpandWithItemId(private val item:BusinessDispatchStatsData, private val thZ: BusinessDispatchStatsFragment1, private val parentAdapter:BusinessDispatchStatsFragment1.MyAdapter1, private val rvData: RecyclerView, private val helper: BaseViewHolder) :
    BusinessDispatchStatsFragment1.GetNetOkListener {

    override fun OnReault(listData: List<BusinessDispatchStatsData>) {
        item.mData=listData.toMutableList()
        // Only the third argument differs from the parent adapter, so the child list keeps the
        // parent's department.
        val adapter=thZ.MyAdapter1(parentAdapter.dateType,parentAdapter.adapterDeptId,item.id)
        adapter.textview_date=parentAdapter.textview_date
        adapter.name=item.name!!
        rvData.layoutManager=LinearLayoutManager(parentAdapter.mContext, LinearLayoutManager.VERTICAL,false)
        rvData.adapter=adapter
        adapter.setNewData(item.mData)
        item.rvVisible=true
        // rvVisible was just set to true, so the list is shown and the icon is always the close
        // one on this path.
        helper.setGone(R.id.rv_data,item.rvVisible)
        helper.setBackgroundRes(R.id.tv_control,if(item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
    }
}
