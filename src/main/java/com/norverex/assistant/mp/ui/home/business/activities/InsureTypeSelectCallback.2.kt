package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.cache.CacheDataUtils

class InsureTypeSelectCallback(private val item: ModelForm, private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter) : CacheDataUtils.DialogMsgCallBackList {

    override fun onItemClick(names: String?, ids: String?, showItemsSelect: List<CacheDataUtils.MyElement>?) {
        // Ids go to text and names go to value, the same split used in ProcessItemSelectCallback.
        item.text = ids
        item.value = names
        if (item.code == "insureType") {
            // Existing 交强险 and 商业险 sections are removed first, so picking types again rebuilds
            // them instead of adding duplicates. The iterator allows removal during the walk.
            val formIterator = adapter.data.iterator()
            while (formIterator.hasNext()) {
                val form = formIterator.next()
                if (form.indexName == "交强险") {
                    formIterator.remove()
                }
                if (form.indexName == "商业险") {
                    formIterator.remove()
                }
            }
            var isJQX: CacheDataUtils.MyElement? = null
            val showItemsSelectBusiness = ArrayList<CacheDataUtils.MyElement>()
            // The element with id "1" becomes the 交强险 section, and every other picked type goes
            // into the 商业险 section.
            for (i in showItemsSelect!!.indices) {
                if (showItemsSelect[i].id == "1") {
                    isJQX = showItemsSelect[i]
                } else
                    showItemsSelectBusiness.add(showItemsSelect[i])
            }
            if (isJQX != null) {
                val models = ArrayList<ModelForm>()
                models.add(ModelForm(ArrayList(), ArrayList(), "insureTop", "insureJqTop", "", "1", "交强险顶部", false, "form", 24, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String", "", "1", "保单号", false, "form", 1, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "priceSum", "double", "", "1", "保险费", true, "form", 3, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "startTime", "date", "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "endTime", "date", "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "comanyId", "comany", "", "1", "承保公司", true, "form", 0, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "insureUrl", "img", "", "1", "凭证", false, "form", 9, "", "", ""))
                // Sections are appended at the end of the list. 交强险 is added before 商业险, so it
                // comes first when both are picked.
                val form = ModelForm(models, ArrayList(), "mInsure", "mInsure", "交强险", "1", "", false, "list", 23, "", "", "")
                adapter.data.add(form)
            }
            if (showItemsSelectBusiness.isNotEmpty()) {
                val models = ArrayList<ModelForm>()
                models.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String", "", "1", "保单号", false, "form", 1, "", "", ""))
                // Each picked commercial type gets its own nested group, which carries that type's
                // name and id plus its own 保额 and 保险费 rows.
                for (i in showItemsSelectBusiness.indices) {
                    val insureModels = ArrayList<ModelForm>()
                    insureModels.add(ModelForm(ArrayList(), ArrayList(), "insureTypeName", "insureTypeName", "", "1", showItemsSelectBusiness[i].name, false, "form", 26, showItemsSelectBusiness[i].name, "", showItemsSelectBusiness[i].id))
                    insureModels.add(ModelForm(ArrayList(), ArrayList(), "insureMoney", "double", "", "1", "保额", false, "form", 3, "", "", ""))
                    insureModels.add(ModelForm(ArrayList(), ArrayList(), "payMoney", "double", "", "1", "保险费", true, "form", 3, "", "", ""))
                    val formBusiness = ModelForm(insureModels, ArrayList(), "dltTypeList", "insureList", "", "1", "", false, "form", 25, "", "", "")
                    models.add(formBusiness)
                }
                models.add(ModelForm(ArrayList(), ArrayList(), "payPriceNum", "double", "", "1", "不计免赔", false, "form", 3, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "startTime", "date", "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "endTime", "date", "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "comanyId", "comany", "", "1", "承保公司", true, "form", 0, "", "", ""))
                models.add(ModelForm(ArrayList(), ArrayList(), "insureUrl", "img", "", "1", "凭证", false, "form", 9, "", "", ""))
                val form = ModelForm(models, ArrayList(), "commerce", "mInsure", "商业险", "1", "", false, "list", 23, "", "", "")
                adapter.data.add(form)
            }
        }
        // The list is redrawn for every code, including when no section changed.
        adapter.notifyDataSetChanged()
    }
}
