/*
 * Expands one MyAdapter13 row once its child entries arrive. OnReault stores the list on the row's
 * SafeListBean and builds a MyAdapter11 one level deeper. It attaches that adapter to the row's
 * nested RecyclerView, fills it, then shows the bottom area and swaps the toggle icon. The
 * RecyclerView is read from the Ref.ObjectRef when the callback runs, so the view held there at
 * that moment is the one filled.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SafeListBean
import kotlin.jvm.internal.Ref

internal class MyAdapter13ConvertListener1(var item: SafeListBean, var parentAdapter: SecuritySafetyStatsFragment.MyAdapter13,
                                           var rvData: Ref.ObjectRef<RecyclerView>, val helper: BaseViewHolder) :
                SecuritySafetyStatsFragment.MyAdapter13.GetNetOkListener {
                override fun OnReault(listData: MutableList<SafeListBean>) {
                    item.mData= listData!!
                    // The child depth is the parent's level plus one: a parent at level 0 gives a
                    // MyAdapter11 at level 1.
                    val adapter = SecuritySafetyStatsFragment.MyAdapter11(item.name, parentAdapter.level+1)
                    rvData.element.layoutManager = LinearLayoutManager(parentAdapter.mContext, LinearLayoutManager.VERTICAL, false)
                    rvData.element.adapter = adapter

                    adapter.setNewData(item.mData)
                    item.rvVisible = true
                    // rvVisible was set to true on the line above, so ll_botton is made visible
                    // and the ternary below always picks icon_close_open.
                    helper.setGone(R.id.ll_botton, item.rvVisible)
                    helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                }
            }
