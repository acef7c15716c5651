/*
 * Opens a selection dialog over the adapter's expenseTypeList and writes the chosen entry into one
 * dregs row.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

internal class DregsExpenseTypeClickListener(
    private val dregs: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerDregs,
    private val activity: BusinessDispatchInsertActivityNew,
    private val helper: BaseViewHolder,
    private val item: OtherCustomer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SelectDialogUtilsKotlin.selectCzDialog(
            null, null, activity,
            1, dregs.expenseTypeList, object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                // The chosen name is written straight to this row's tv_lx view, and both id and
                // name go to the item. There is no adapter refresh, so only this bound view
                // changes on screen.
                override fun onItemClick(name: String?, id: String?) {
                    helper.setText(R.id.tv_lx, name)
                    item.expenseType = id
                    item.expenseTypeName = name
                }
            })
    }
}
