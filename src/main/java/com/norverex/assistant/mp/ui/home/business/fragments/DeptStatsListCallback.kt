/*
 * When a department row's child list arrives, a copy is kept on the row, a fresh MyAdapter1 is
 * nested under it and the row is expanded. The child adapter takes the parent's date type, dept id
 * and date label. It also takes the row's id, in the third slot that VehicleStatsListCallback
 * fills from adapterVehicleId.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData

class DeptStatsListCallback(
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
      item.id
    )
    myAdapter2.textview_date = parentAdapter.textview_date
    // The row's name must be non-null, or the !! throws before anything is bound.
    myAdapter2.name = item.name!!
    rv_data.layoutManager =
      LinearLayoutManager(parentAdapter.mContext, RecyclerView.VERTICAL, false)
    rv_data.adapter = myAdapter2
    myAdapter2.setNewData(item.mData)

    // This is the same final step as the other list callbacks: the expanded flag is set, then
    // ll_data_main is shown with the close icon.
    item.rvVisible = true
    helper.setGone(R.id.ll_data_main, item.rvVisible)
    helper.setBackgroundRes(
      R.id.tv_control,
      if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
    )
  }
}
