/*
 * Rebuilds the insurance sections of a form when the user confirms a multi-select choice. For the
 * insureType field it first drops existing rows with either insurance heading. It then splits the
 * chosen elements into the one with id "1" and all others, and appends up to two list-type blocks
 * to the adapter's data, the id "1" block first. Any other field only has its text and value set
 * before the list is refreshed.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.cache.CacheDataUtils

class InsureTypeSelectCallback(
    private val item: ModelForm,
    private val adapter: BusinessProcessInitActivity.MyAdapter
):CacheDataUtils.DialogMsgCallBackList {
    override fun onItemClick(
        names: String?,
        ids: String?,
        showItemsSelect: MutableList<CacheDataUtils.MyElement>?
    ) {
        item.text = ids
        item.value = names
        // Only the insureType field changes the shape of the list; every other code goes straight
        // to the refresh at the end.
        if (item.code == "insureType") {
            val list = adapter.data!!
            // Removal goes through the iterator so the list can be changed while it is being
            // walked.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val action = iterator.next()
                // A row can match at most one of the two headings, so remove() runs at most once
                // per step.
                if (action.indexName == "交强险") {
                    iterator.remove()
                }
                if (action.indexName == "商业险") {
                    iterator.remove()
                }
            }
            // The element with id "1" goes to stateJQX and every other element goes to listForm1;
            // if several entries have id "1", the last one wins.
            var stateJQX : CacheDataUtils.MyElement? = null
            val listForm1 = ArrayList<CacheDataUtils.MyElement>()
            // showItemsSelect must not be null when the code is insureType, because !! throws
            // otherwise.
            for (i in showItemsSelect!!) {
                if (i.id == "1") {
                    stateJQX = i
                } else {
                    listForm1.add(i)
                }
            }
            // For example, picking ids "1", "3" and "5" appends this seven-field block first, then
            // a second block for "3" and "5".
            if (stateJQX != null) {
                val listForm4 = ArrayList<ModelForm>()
                listForm4.add(ModelForm(ArrayList(), ArrayList(), "insureTop", "insureJqTop",
                    "", "1", "交强险顶部",false, "form", 24, "", "", ""))
                listForm4.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String",
                    "", "1", "保单号", false, "form", 1, "", "", ""))
                listForm4.add(
                    ModelForm(ArrayList(), ArrayList(), "priceSum", "double",
                    "", "1", "保险费", true, "form", 3, "", "", ""))
                listForm4.add(
                    ModelForm(ArrayList(), ArrayList(), "startTime", "date",
                    "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                listForm4.add(
                    ModelForm(ArrayList(), ArrayList(), "endTime", "date",
                    "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                listForm4.add(
                    ModelForm(ArrayList(), ArrayList(), "comanyId", "comany",
                    "", "1", "承保公司", true, "form", 0, "", "", ""))
                listForm4.add(
                    ModelForm(ArrayList(), ArrayList(), "insureUrl", "img", "", "1", "凭证",
                    false, "form", 9, "", "", ""))
                // The block is added at the end of the list, after the rows that survived the
                // removal.
                adapter.data.add(ModelForm(
                    listForm4,
                    ArrayList(),
                    "mInsure",
                    "mInsure",
                    "交强险",
                    "1",
                    "",
                    false,
                    "list",
                    23,
                    "",
                    "",
                    ""
                ))
            }

            // No second block is built when only id "1" was chosen.
            if (listForm1.isNotEmpty()) {
                val listForm = ArrayList<ModelForm>()
                // This block's children are one policy-number field, then one group per remaining
                // element, then five trailing fields, so two elements give 1 + 2 + 5 = 8 children.
                listForm.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String",
                    "", "1", "保单号", false, "form", 1, "", "", ""))
                for (i in listForm1) {
                    val groupForms = ArrayList<ModelForm>()
                    // Each group starts with a field built from the element's name, passed twice,
                    // and its id, followed by two money fields.
                    groupForms.add(ModelForm(ArrayList(), ArrayList(), "insureTypeName",
                        "insureTypeName", "", "1", i.name, false,
                        "form", 26, i.name, "",
                        i.id))
                    groupForms.add(
                        ModelForm(ArrayList(), ArrayList(), "insureMoney", "double",
                        "", "1", "保额", false, "form", 3, "", "", ""))
                    groupForms.add(
                        ModelForm(ArrayList(), ArrayList(), "payMoney", "double",
                        "", "1", "保险费", true, "form", 3, "", "", ""))
                    listForm.add(
                        ModelForm(
                        groupForms,
                        ArrayList(),
                        "dltTypeList",
                        "insureList",
                        "",
                        "1",
                        "",
                        false,
                        "form",
                            25,
                        "",
                        "",
                        ""
                    ))
                }
                listForm.add(
                    ModelForm(ArrayList(), ArrayList(), "payPriceNum", "double",
                    "", "1", "不计免赔", false, "form", 3, "", "", ""))
                listForm.add(
                    ModelForm(ArrayList(), ArrayList(), "startTime", "date",
                    "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                listForm.add(
                    ModelForm(ArrayList(), ArrayList(), "endTime", "date",
                    "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                listForm.add(
                    ModelForm(ArrayList(), ArrayList(), "comanyId", "comany",
                    "", "1", "承保公司", true, "form", 0, "", "", ""))
                listForm.add(
                    ModelForm(ArrayList(), ArrayList(), "insureUrl", "img",
                    "", "1", "凭证", false, "form", 9, "", "", ""))
                adapter.data.add(
                    ModelForm(
                    listForm,
                    ArrayList(),
                    "commerce",
                    "mInsure",
                    "商业险",
                    "1",
                    "",
                    false,
                    "list",
                        23,
                    "",
                    "",
                    ""))
            }
        }
        // This runs for every field, so the text and value set above are shown even when the list
        // shape is unchanged.
        adapter.notifyDataSetChanged()
    }
}
