/*
 * Expands a MyAdapter1 row into a nested MyAdapter13 list when the fetched entries arrive.
 * OnReault saves the list on the item and builds the child adapter. The child takes textview_date
 * and dateType from the parent adapter, the name from the tapped item, and a level one deeper. It
 * then attaches the child to the Ref-held RecyclerView, loads the data and switches the row to its
 * open state.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SafeListBean
import kotlin.jvm.internal.Ref

internal class MyAdapter1ConvertListener2(var item: SafeListBean, var parentAdapter: SecuritySafetyStatsFragment.MyAdapter1,
                                          var rvData: Ref.ObjectRef<RecyclerView>, var helper: BaseViewHolder) :
                SecuritySafetyStatsFragment.MyAdapter1.GetNetOkListener {
                override fun OnReault(listData: MutableList<SafeListBean>) {
                    item.mData= listData!!
                    // All four fields are assigned before the adapter is attached and given data,
                    // so the child already carries the parent's date settings and its own name and
                    // depth.
                    val adapter = SecuritySafetyStatsFragment.MyAdapter13()
                    adapter.textview_date=parentAdapter.textview_date
                    adapter.name=item.name
                    adapter.dateType=parentAdapter.dateType
                    // Example: a parent at level 0 gives this MyAdapter13 level 1.
                    adapter.level=parentAdapter.level+1
                    rvData.element.layoutManager = LinearLayoutManager(parentAdapter.mContext, LinearLayoutManager.VERTICAL, false)
                    rvData.element.adapter = adapter

                    adapter.setNewData(item.mData)
                    item.rvVisible = true
                    // Because rvVisible was just forced to true, ll_botton is shown and tv_control
                    // always gets icon_close_open.
                    helper.setGone(R.id.ll_botton, item.rvVisible)
                    helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                }
            }
