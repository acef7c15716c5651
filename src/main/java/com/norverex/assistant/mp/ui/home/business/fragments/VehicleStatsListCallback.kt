/*
 * Handles the child list for a vehicle-level row: the list is copied onto the row, a nested
 * MyAdapter1 is built and bound, and the row is expanded. The child adapter receives the parent's
 * date type, dept id, vehicle id and date label. Unlike the date and department callbacks, it
 * copies the parent's name and sits one level deeper.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData

class VehicleStatsListCallback(
  private val item: BusinessDispatchStatsData,
  private val fragment: BusinessDispatchStatsFragment1,
  private val parentAdapter: BusinessDispatchStatsFragment1.MyAdapter1,
  private val rv_data: RecyclerView,
  private val helper: BaseViewHolder,
) : BusinessDispatchStatsFragment1.GetNetOkListener {

  override fun OnReault(listData: List<BusinessDispatchStatsData>) {
    item.mData = listData.toMutableList()
    val myAdapter2 = fragment.MyAdapter1(
      parentAdapter.dateType,
      parentAdapter.adapterDeptId,
      parentAdapter.adapterVehicleId
    )
    myAdapter2.textview_date = parentAdapter.textview_date
    myAdapter2.name = parentAdapter.name
    // For example, a parent adapter at level 1 produces a child adapter at level 2.
    myAdapter2.level = parentAdapter.level + 1
    rv_data.layoutManager =
      LinearLayoutManager(parentAdapter.mContext, RecyclerView.VERTICAL, false)
    rv_data.adapter = myAdapter2
    myAdapter2.setNewData(item.mData)

    // Expanding comes last, after the nested adapter already holds its data.
    item.rvVisible = true
    helper.setGone(R.id.ll_data_main, item.rvVisible)
    helper.setBackgroundRes(
      R.id.tv_control,
      if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
    )
  }
}
