/*
 * Redraws the whole form after a selection in an InsertDataSelectText, but only for rows whose
 * dataCode or code is in a fixed set. The name and id passed in are not used here.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.view.InsertDataSelectText

class InsertSelectCallback(
    private val item: ModelForm,
    private val adapter: BusinessContractSaveActivity.MyAdapter
) : InsertDataSelectText.OnSelectTextCallBack {

    override fun onItemClick(name: String?, id: String?) {
        if (item.dataCode == "dtlSelect" || item.dataCode == "Cust" || item.code == "transportContent" || item.code == "transportUnit" || item.code == "settleType") {
            adapter.notifyDataSetChanged()
        }
    }
}
