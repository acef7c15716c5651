/*
 * Handles a tap on a row of the contract drop-down. It writes the contract's id and number into
 * the parent's text view, has the activity clear and refill the form and recompute prices, reloads
 * places and the last record, and then closes the pop-up.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class ConfigItemChildClickListener(private val parent: ContractPopupClickListener, private val cofingAdapter: BusinessDispatchInsertActivityNew.DropDownConfigAdapter1) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, position: Int) {

        // If getItem returns null, nothing happens and the pop-up stays open.
        val item = cofingAdapter.getItem(position)
        item?.let {
            parent.textview.tag = it.id
            parent.textview.text = it.no

            parent.activity.clearData()
            parent.activity.setUiText(it)

            //重新计算计费价格
            parent.activity.autoPricePlan()
            parent.activity.autoPriceAll()

            it.id?.let { it1 -> parent.activity.initOtherPlaces(true, it1) }
            parent.activity.initLastRecord(null, it.id)
            parent.mCustomPopWindow.element?.dissmiss()
        }

    }
}
