/*
 * Expands one MyAdapter2 row into a nested MyAdapter2 list once its child entries arrive. OnReault
 * saves the list on the row's SafeListBean. The new adapter takes the parent's textview_date, the
 * item's name and a level one deeper. It is attached with a vertical LinearLayoutManager to the
 * RecyclerView held in the shared Ref and filled. The row's bottom area and toggle icon then
 * switch to the open state.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SafeListBean
import kotlin.jvm.internal.Ref

internal class MyAdapter2ConvertListener1(var item: SafeListBean, var parentAdapter: SecuritySafetyStatsFragment.MyAdapter2,
                                          var rvData: Ref.ObjectRef<RecyclerView>, var helper: BaseViewHolder) :
                SecuritySafetyStatsFragment.MyAdapter2.GetNetOkListener {
                    override fun OnReault(listData: MutableList<SafeListBean>) {
                        item.mData = listData!!
                        // The child is the same adapter type as its parent, so every nested
                        // MyAdapter2 can expand again through a listener like this one.
                        val adapter = SecuritySafetyStatsFragment.MyAdapter2()
                        adapter.textview_date=parentAdapter.textview_date
                        adapter.name = item.name
                        // Example: a level 1 parent gives this child level 2.
                        adapter.level=parentAdapter.level+1
                        rvData.element.layoutManager = LinearLayoutManager(parentAdapter.mContext, LinearLayoutManager.VERTICAL, false)
                        rvData.element.adapter = adapter
                        adapter.setNewData(item.mData)
                        item.rvVisible = true
                        // rvVisible is always true here, so ll_botton is shown and the icon below
                        // resolves to icon_close_open.
                        helper.setGone(R.id.ll_botton, item.rvVisible)
                        helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                    }
                }
