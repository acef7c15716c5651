/*
 * Lets the user pick an expense type for one row of the other-customer list, only while the
 * activity's isc flag is true. The chosen name is written to the row's tv_lx view, and both the id
 * and the name are stored on the OtherCustomer item.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

internal class ExpenseTypeClickListener(private val adapter: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerOther, private val helper: BaseViewHolder, private val item: OtherCustomer) : View.OnClickListener{
    override fun onClick(v: View?) {
        // The cast throws if the row view's context is not this activity.
        val activity = helper.itemView.context as BusinessDispatchInsertActivityNew

        if (!activity.isc) {
            return
        }
        //其他费用选择类型
        SelectDialogUtilsKotlin.selectCzDialog(null,
                null, activity, 1, adapter.expenseTypeList,
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    override fun onItemClick(name: String?, id: String?) {
                        helper.setText(R.id.tv_lx, name)
                        item.expenseType = id
                        item.expenseTypeName=name
                    }

                })

    }
}
