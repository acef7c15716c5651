/*
 * Multi-select dialog callback that stores the joined names and ids on a form row and, when that
 * row is insureType, rebuilds the insurance groups in the adapter's list. Rows whose indexName is
 * one of the two group labels are dropped first. The selection is then split: the element with id
 * "1" yields one "交强险" group, and every other element goes into a single "商业险" group with one
 * nested entry per element. The list is redrawn at the end whatever the row's code.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.cache.CacheDataUtils

class CzDialogListCallBack(val item:ModelForm, val adapter: BusinessProcessInitActivity_New.MyAdapter) :
    CacheDataUtils.DialogMsgCallBackList {

    override fun onItemClick(names: String?, ids: String?, showItemsSelect: MutableList<CacheDataUtils.MyElement>?) {
        item.text = ids
        item.value = names
        // Other codes only update text and value before the redraw.
        if (item.code == "insureType") {
            // Clearing the old groups before rebuilding keeps repeated selections from stacking
            // copies. data must be non-null here or the !! throws.
            val iterator = adapter.data!!.iterator()
            while (iterator.hasNext()){
                val bean = iterator.next()
                if (bean.indexName  == "交强险") {
                    iterator.remove()
                }
                if (bean.indexName == "商业险") {
                    iterator.remove()
                }
            }
            var jqx:CacheDataUtils.MyElement?= null
            var syx= ArrayList<CacheDataUtils.MyElement>()
            // Example: selected ids 1, 3, 5 give jqx the id-1 element and syx the other two. If
            // several elements had id 1, the last one wins and none of them reach syx. A null
            // selection list throws here.
            for(bean in showItemsSelect!!){
                if (bean.id == "1") {
                    jqx = bean
                    continue
                }
                syx.add(bean)
            }
            // With no id-1 element no "交强险" group is added, so deselecting it removes that group.
            if (jqx != null) {
                var forms1:MutableList<ModelForm> =ArrayList()
                // Seven fields: a header row plus six inputs, wrapped below into one list row.
                forms1.add(ModelForm(ArrayList(), ArrayList(), "insureTop", "insureJqTop", "", "1", "交强险顶部", false, "form", 24, "", "", ""))

                forms1.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String", "", "1", "保单号", false, "form", 1, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "priceSum", "double", "", "1", "保险费", true, "form", 3, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "startTime", "date", "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "endTime", "date", "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "comanyId", "comany", "", "1", "承保公司", true, "form", 0, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "insureUrl", "img", "", "1", "凭证", false, "form", 9, "", "", ""))
                (adapter.data).add(ModelForm(forms1, ArrayList(), "mInsure", "mInsure", "交强险", "1", "", false, "list", 23, "", "", ""))
            }
            if (!syx.isEmpty()) {
                var forms1:MutableList<ModelForm> =ArrayList()
                forms1.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String", "", "1", "保单号", false, "form", 1, "", "", ""))
                // Each element becomes a nested form that carries its own name and id, followed by
                // insureMoney and payMoney inputs. With ids 3 and 5 the group holds eight entries:
                // insureNo, two nested forms and the five shared fields added after the loop.
                for(bean in syx){

                    var forms2:MutableList<ModelForm> =ArrayList()
                    forms2.add(ModelForm(ArrayList(), ArrayList(), "insureTypeName", "insureTypeName", "", "1", bean.name, false, "form", 26, bean.name, "", bean.id))
                    forms2.add(ModelForm(ArrayList(), ArrayList(), "insureMoney", "double", "", "1", "保额", false, "form", 3, "", "", ""))
                    forms2.add(ModelForm(ArrayList(), ArrayList(), "payMoney", "double", "", "1", "保险费", true, "form", 3, "", "", ""))

                    forms1.add(ModelForm(forms2, ArrayList(), "dltTypeList", "insureList", "", "1", "", false, "form", 25, "", "", ""))
                }
                forms1.add(ModelForm(ArrayList(), ArrayList(), "payPriceNum", "double", "", "1", "不计免赔", false, "form", 3, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "startTime", "date", "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "endTime", "date", "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "comanyId", "comany", "", "1", "承保公司", true, "form", 0, "", "", ""))
                forms1.add(ModelForm(ArrayList(), ArrayList(), "insureUrl", "img", "", "1", "凭证", false, "form", 9, "", "", ""))
                (adapter.data).add(ModelForm(forms1, ArrayList(), "commerce", "mInsure", "商业险", "1", "", false, "list", 23, "", "", ""))
            }

        }
        adapter.notifyDataSetChanged()
    }


}
