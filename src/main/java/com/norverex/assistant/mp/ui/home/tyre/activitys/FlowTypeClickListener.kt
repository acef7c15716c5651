/*
 * Handles a tap on a tyre row's flow-type control. The first tap that finds item.flowType other
 * than "1" sets it to "1", gives five input fields the shape_circle_3_line_gray background,
 * enables them and calls setGone(tv_tianjia, false). Two variants act on different field ids.
 * FlowTypeClickListener uses et_ltpp and et_ltxh, and FlowTypeClickListenerNew uses et_ptdm and
 * et_gnwz. Both also use et_gys, et_danjia and et_xbh.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData

/**
 * Binds to one row: item is the row's data and helper is its view holder, so a tap changes only
 * that row's fields.
 */
class FlowTypeClickListener(
    private val item: TyreInsertActivityNew.TyreInsertData,
    private val helper: BaseViewHolder
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // When flowType is already "1", whether from an earlier tap or from elsewhere, the tap
        // changes nothing, so the restyling runs only on the switch to "1".
        if (item.flowType != "1") {
            item.flowType = "1"
            // The flag is set before the views change. BaseViewHolder setters return the holder,
            // so this one chain styles, enables and toggles views inside the row bound to helper.
            helper.setBackgroundRes(R.id.et_ltpp, R.drawable.shape_circle_3_line_gray)
                .setBackgroundRes(R.id.et_gys, R.drawable.shape_circle_3_line_gray)
                .setBackgroundRes(R.id.et_ltxh, R.drawable.shape_circle_3_line_gray)
                .setBackgroundRes(R.id.et_danjia, R.drawable.shape_circle_3_line_gray)
                .setBackgroundRes(R.id.et_xbh, R.drawable.shape_circle_3_line_gray)
                .setEnabled(R.id.et_ltpp, true)
                .setEnabled(R.id.et_gys, true)
                .setEnabled(R.id.et_ltxh, true)
                .setEnabled(R.id.et_danjia, true)
                .setEnabled(R.id.et_xbh, true)
                .setGone(R.id.tv_tianjia, false)
        }
    }
}

/**
 * For TyreInsertActivityNew rows.
 * 流转类型点击监听器
 */
class FlowTypeClickListenerNew(
    private val item: TyreInsertData,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    /**
     * Same switch as FlowTypeClickListener.onClick, written as an early return; view is nullable
     * and unused, so a null argument changes nothing.
     */
    override fun onClick(view: View?) {
        if (item.flowType == "1") {
            return
        }
        item.flowType = "1"
        // Only the ids differ from the other variant: et_ptdm and et_gnwz stand in for et_ltpp and
        // et_ltxh, and the resulting flag and tv_tianjia call are the same.
        helper.setBackgroundRes(R.id.et_ptdm, R.drawable.shape_circle_3_line_gray)
            .setBackgroundRes(R.id.et_gys, R.drawable.shape_circle_3_line_gray)
            .setBackgroundRes(R.id.et_gnwz, R.drawable.shape_circle_3_line_gray)
            .setBackgroundRes(R.id.et_danjia, R.drawable.shape_circle_3_line_gray)
            .setBackgroundRes(R.id.et_xbh, R.drawable.shape_circle_3_line_gray)
            .setEnabled(R.id.et_ptdm, true)
            .setEnabled(R.id.et_gys, true)
            .setEnabled(R.id.et_gnwz, true)
            .setEnabled(R.id.et_danjia, true)
            .setEnabled(R.id.et_xbh, true)
            .setGone(R.id.tv_tianjia, false)
    }
}
