/*
 * When a date row's child list arrives, it is copied onto the row, a new nested MyAdapter1 is
 * built and bound to rv_data, and the row is expanded. The nested adapter takes the parent's date
 * type, gets null in both id slots, and uses the row's id as its date.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData

class DateStatsListCallback(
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
      null,
      null
    )
    // item.id must be non-null here, or the !! throws before the list is bound.
    myAdapter2.adapterDate = item.id!!
    rv_data.layoutManager =
      LinearLayoutManager(parentAdapter.mContext, RecyclerView.VERTICAL, false)
    rv_data.adapter = myAdapter2
    myAdapter2.setNewData(item.mData)

    // Marks the row expanded, shows ll_data_main and switches tv_control to the close icon.
    item.rvVisible = true
    helper.setGone(R.id.ll_data_main, item.rvVisible)
    helper.setBackgroundRes(
      R.id.tv_control,
      if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
    )
  }
}
