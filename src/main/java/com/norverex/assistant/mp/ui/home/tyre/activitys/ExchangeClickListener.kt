/*
 * On a tap, asks the adapter to show a popup of its ghlx options with tvGhlx, and hands the choice
 * to an ExchangeSelectListener. That listener reads item and helper back through this object, so
 * they stay public.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder

class ExchangeClickListener(
    private val adapter: TyreInsertActivityCaptain.MyAdapter
    , private val tvGhlx: TextView, val item: TyreInsertActivityNew.TyreInsertData
    , val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val ghlx = adapter.ghlx
        adapter.showPopupWindow(ghlx, tvGhlx, ExchangeSelectListener(this))
    }
}
