/*
 * Singleton item-click listener that does nothing on a tap, so a list given it keeps items
 * clickable with no effect.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 空的项点击监听器
 */
object EmptyItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int
    ) {
    }
}
