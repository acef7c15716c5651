/*
 * Refreshes the whole adapter list of BusinessProcessInitActivityNoProcess when a text-select
 * choice is made on a form item whose dataCode or code is one of nine listed values.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.view.InsertDataSelectText

class ItemSelectCallback(private val item: ModelForm, private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter) : InsertDataSelectText.OnSelectTextCallBack {
    override fun onItemClick(name: String?, id: String?) {
        // Three branches test dataCode and six test code. Every match does the same full refresh,
        // and an item matching none leaves the list unchanged. The chosen name and id are not
        // read.
        if (item.dataCode == "dtlSelect") {
            adapter.notifyDataSetChanged()
        } else if (item.dataCode == "Cust") {
            adapter.notifyDataSetChanged()
        } else if (item.code == "transportContent") {
            adapter.notifyDataSetChanged()
        } else if (item.code == "transportUnit") {
            adapter.notifyDataSetChanged()
        } else if (item.code == "settleType") {
            adapter.notifyDataSetChanged()
        } else if (item.code == "tireProject") {
            adapter.notifyDataSetChanged()
        } else if (item.code == "exchangeType") {
            adapter.notifyDataSetChanged()
        } else if (item.dataCode == "intAndOrderNo") {
            adapter.notifyDataSetChanged()
        } else if (item.code == "specialExpenseTypeId") {
            adapter.notifyDataSetChanged()
        }
    }

}
