/*
 * Opens the adapter's repair-item popup, built from adapter.wxxm and anchored to a row's text
 * view, and applies the chosen name to that row's data and layout. The name is saved as
 * tireProject. The same callback sets applyType and the flag that setGone receives for six detail
 * layouts, so the two always change together.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.MyAdapter
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * 轮胎项目点击弹窗监听器
 */
internal class TireProjectClickListener(
    private val adapter: MyAdapter,
    private val anchorView: TextView,
    private val item: TyreInsertData,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.showPopupWindow(adapter.wxxm, anchorView, object : MyAdapter.OnItemChildListener {
            override fun OnReault(name: String, id: String?) {
                item.tireProject = name
                // Both names share one branch, and matching is exact. For example, "补胎" goes here,
                // while "换胎" or a blank name falls to the else branch.
                if (name == "补胎" || name == "火补") {
                    helper.setGone(R.id.ll_ghlx, false)
                        .setGone(R.id.ll_ltpp, false)
                        .setGone(R.id.ll_gys, false)
                        .setGone(R.id.ll_ltxh, false)
                        .setGone(R.id.ll_ltdj, false)
                        .setGone(R.id.ll_gxbh, false)
                    // This branch passes false to setGone for all six layouts.
                    item.applyType = "2"
                } else {
                    helper.setGone(R.id.ll_ghlx, true)
                        .setGone(R.id.ll_ltpp, true)
                        .setGone(R.id.ll_gys, true)
                        .setGone(R.id.ll_ltxh, true)
                        .setGone(R.id.ll_ltdj, true)
                        .setGone(R.id.ll_gxbh, true)
                    // This branch passes true to setGone for the same six layouts.
                    item.applyType = "1"
                }
            }
        })
    }
}
