/*
 * Writes a customer choice from a selection dialog into one form row and, in the four-argument
 * form, also copies the contact name and phone into the customerUser and customerUserPhone rows
 * before redrawing the whole list.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.cache.CacheDataUtils

class CustomerSelectCallback(
    private val item: ModelForm,
    private val adapter: BusinessContractSaveActivity.MyAdapter
) : CacheDataUtils.DialogMsgCallBack {
    override fun onItemClick(name: String, id: String) {
        item.text = id
        item.value = name
    }

    /**
     * Inside the loop below, item is the list row and shadows the constructor's item, which is
     * only written before the loop.
     */
    override fun onItemClick(name: String?, id: String?, name2: String?, name3: String?) {
        item.text = id
        item.value = name

        for (item in adapter.data) {
            if (item.code == "customerUser") {
                item.text = name2
                item.value = name2
            }
            if (item.code == "customerUserPhone") {
                item.text = name3
                item.value = name3
            }
        }
        adapter.notifyDataSetChanged()
    }
}
