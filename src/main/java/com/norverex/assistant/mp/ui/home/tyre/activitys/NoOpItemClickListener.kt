/*
 * A separate object with the same body as CaptainNoOpItemClickListener: a shared BaseQuickAdapter
 * item-click listener that ignores every row tap.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

object NoOpItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        //啥也没做
    }
}
