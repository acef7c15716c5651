/*
 * Stores a repair selection on a form row and stamps the chosen id as businessData on every row of
 * activity.modelFormList labelled 配件报销 or 维修配件. The id also goes to those rows' data and newData
 * children, and then the activity's adapter is redrawn.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

class RepairSelectCallback(
    private val item: ModelForm,
    private val activity: BusinessContractSaveActivity
) :
    SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {
        item.value = name
        item.text = id

        for (item in activity.modelFormList) {
            if (item.indexName == "配件报销" || item.indexName == "维修配件") {
                item.businessData = id
                // Only one level of children is updated; rows whose lists are null or empty are
                // skipped.
                if(!item.data.isNullOrEmpty()){
                    for (item3 in item.data!!) {
                        item3.businessData = id
                    }
                }
                if(!item.newData.isNullOrEmpty()){
                    for (item2 in item.newData!!) {
                        item2.businessData = id
                    }
                }
            }
        }
        activity.mAdapter.notifyDataSetChanged()
    }
}
