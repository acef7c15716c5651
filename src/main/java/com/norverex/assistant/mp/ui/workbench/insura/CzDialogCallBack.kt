/*
 * Dialog callback that writes the picked id into a form row's text and the picked name into its
 * value; the four-argument form also fills the customerUser and customerUserPhone rows and redraws
 * the list.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.cache.CacheDataUtils

class CzDialogCallBack(val item:ModelForm, val adapter: BusinessProcessInitActivity_New.MyAdapter) :
    CacheDataUtils.DialogMsgCallBack {

    override fun onItemClick(name: String?, id: String?, name2: String?, name3: String?) {
        item.text = id
        item.value = name
        // Every row with a matching code is overwritten, so duplicate codes all get the same
        // value.
        for (bean in (adapter.data)) {
            if("customerUser".equals(bean.code)){
                bean.text = name2
                bean.value = name2
            }
            if("customerUserPhone".equals(bean.code)){
                bean.text = name3
                bean.value = name3
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(name: String, id: String) {
        item.text = id
        item.value = name
    }


}
