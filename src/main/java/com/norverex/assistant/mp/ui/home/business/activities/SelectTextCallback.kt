/*
 * Refreshes the whole form list after a text selection, but only when the item's dataCode or code
 * is one of the listed keys. For any other field this callback changes nothing.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.view.InsertDataSelectText

class SelectTextCallback(
    private val item: ModelForm,
    private val adapter: BusinessProcessInitActivity.MyAdapter
): InsertDataSelectText.OnSelectTextCallBack {
    override fun onItemClick(name: String?, id: String?) {
        if (item.dataCode == "dtlSelect" || item.dataCode == "Cust" ||
            item.code == "transportContent" || item.code == "transportUnit" || item.code == "settleType"
            || item.code == "tireProject" || item.code == "exchangeType" || item.dataCode == "intAndOrderNo"
            || item.code == "specialExpenseTypeId") {
            adapter.notifyDataSetChanged()
        }
    }
}
