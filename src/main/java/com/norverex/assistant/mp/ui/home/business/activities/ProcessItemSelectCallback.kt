/*
 * Stores a select-dialog choice on one form item, then copies the chosen id into every form entry
 * named 配件报销 or 维修配件 and their children, and redraws the list.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

class ProcessItemSelectCallback(private val item: ModelForm, private val process: BusinessProcessInitActivityNoProcess) : SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {
        // The name goes into value and the id into text.
        item.value = name
        item.text = id
        for (formData in process.modelFormList) {
            if ("配件报销" == formData.indexName || "维修配件" == formData.indexName) {
                formData.businessData = id
                // Null or empty data and newData lists are skipped.
                if (formData.data != null && formData.data!!.isNotEmpty()) {
                    for (mData in formData.data!!) {
                        mData.businessData = id
                    }
                }
                if (formData.newData != null && formData.newData!!.isNotEmpty()) {
                    for (mData in formData.newData!!) {
                        mData.businessData = id
                    }
                }
            }
        }
        // Runs once after the loop, even when no entry matched.
        process.mAdapter.notifyDataSetChanged()
    }

}
