/*
 * Opens the adapter's replacement-type popup, built from adapter.ghlx and anchored to a row's text
 * view, and applies the chosen name to that row. The name is saved as the item's exchangeType. The
 * name "外胎" passes true to setGone for the ll_ltxh and ll_gxbh layouts, and any other name passes
 * false.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.MyAdapter
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 更换类型点击弹窗监听器
 */
internal class ExchangeTypeClickListener(
    private val adapter: MyAdapter,
    private val anchorView: TextView,
    private val item: TyreInsertData,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    /**
     * Each click opens a new popup. The view argument is unused, because the anchor comes from the
     * constructor.
     */
    override fun onClick(view: View?) {
        adapter.showPopupWindow(adapter.ghlx, anchorView, object : MyAdapter.OnItemChildListener {
            override fun OnReault(name: String, id: String?) {
                item.exchangeType = name
                // Exact string match, so a blank or differently spelled name takes the else
                // branch.
                if (name == "外胎") {
                    helper.setGone(R.id.ll_ltxh, true)
                        .setGone(R.id.ll_gxbh, true)
                } else {
                    helper.setGone(R.id.ll_ltxh, false)
                        .setGone(R.id.ll_gxbh, false)
                }
            }
        })
    }
}
