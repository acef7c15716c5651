/*
 * On a tap, asks the adapter to show a popup of its wxxm options with tvXiangmu, and hands the
 * choice to a ProjectSelectListener, which reads item and helper through this object.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder

class ProjectClickListener(
    private val adapter: TyreInsertActivityCaptain.MyAdapter
    , private val tvXiangmu: TextView, val item: TyreInsertActivityNew.TyreInsertData
    , val helper: BaseViewHolder
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.showPopupWindow(adapter.wxxm, tvXiangmu, ProjectSelectListener(this))
    }
}
