/*
 * Stores a multi-select result on a form row and, when that row is insureType, rebuilds the
 * insurance sections at the end of the adapter's list. Rows labelled 交强险 or 商业险 are removed first,
 * and the selected elements are split by id. One nested list row is then appended per group: a
 * compulsory section with fixed fields, and a commercial section holding a sub-group per selected
 * type between shared fields. The list is redrawn whichever row made the selection.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.cache.CacheDataUtils

class ModelFormDialogCallBack(
    private val item: ModelForm,
    private val adapter: BusinessContractSaveActivity.MyAdapter
) : CacheDataUtils.DialogMsgCallBackList {
    override fun onItemClick(
        names: String?,
        ids: String?,
        showItemsSelect: MutableList<CacheDataUtils.MyElement>?
    ) {
        // As in the other selection callbacks, text takes the id string and value takes the
        // display names.
        item.text = ids
        item.value = names
        if (item.code == "insureType") {
            // An explicit iterator is used because removing from adapter.data inside a for-each
            // would throw ConcurrentModificationException. Removal runs before any section is
            // appended, so it clears rows left by an earlier selection whose indexName is one of
            // these two labels.
            val iterator2 = adapter.data.iterator()
            while (iterator2.hasNext()) {
                // This item is the list row and shadows the constructor's item only inside this
                // loop.
                val item = iterator2.next()
                if (item.indexName == "交强险") {
                    iterator2.remove()
                }
                if (item.indexName == "商业险") {
                    iterator2.remove()
                }
            }
            // id 为 1 的是交强险，其余的归为商业险
            var mElementJq: CacheDataUtils.MyElement? = null
            val mListSy = ArrayList<CacheDataUtils.MyElement>()
            // showItemsSelect is asserted non-null, so a null list with code insureType throws
            // NullPointerException. An empty list removes both sections and adds none.
            for (item1 in showItemsSelect!!) {
                if (item1.id == "1") {
                    // If several elements had id "1", only the last one would be kept.
                    mElementJq = item1
                } else {
                    mListSy.add(item1)
                }
            }
            // Each section builds its own ModelForm instances, so edits to one section's dates,
            // company or voucher do not touch the other section's.
            if (mElementJq != null) {
                //交强险
                val mInsure = ArrayList<ModelForm>()
                // Only the compulsory section begins with this insureTop header row; the
                // commercial section has none.
                mInsure.add(
                    ModelForm(
                        ArrayList(),
                        ArrayList(),
                        "insureTop",
                        "insureJqTop",
                        "",
                        "1",
                        "交强险顶部",
                        false,
                        "form",
                        24,
                        "",
                        "",
                        ""
                    )
                )
                val insureNo = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "insureNo",
                    "String",
                    "",
                    "1",
                    "保单号",
                    false,
                    "form",
                    1,
                    "",
                    "",
                    ""
                )
                mInsure.add(insureNo)
                // priceSum holds one premium for the whole compulsory section, whereas the
                // commercial section records a premium per type in payMoney.
                val priceSum = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "priceSum",
                    "double",
                    "",
                    "1",
                    "保险费",
                    true,
                    "form",
                    3,
                    "",
                    "",
                    ""
                )
                mInsure.add(priceSum)

                val startTime = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "startTime",
                    "date",
                    "",
                    "1",
                    "保险开始时间",
                    true,
                    "form",
                    4,
                    "",
                    "",
                    ""
                )
                mInsure.add(startTime)

                val endTime = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "endTime",
                    "date",
                    "",
                    "1",
                    "保险结束时间",
                    true,
                    "form",
                    4,
                    "",
                    "",
                    ""
                )
                mInsure.add(endTime)

                val comanyId = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "comanyId",
                    "comany",
                    "",
                    "1",
                    "承保公司",
                    true,
                    "form",
                    0,
                    "",
                    "",
                    ""
                )
                mInsure.add(comanyId)

                val insureUrl = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "insureUrl",
                    "img",
                    "",
                    "1",
                    "凭证",
                    false,
                    "form",
                    9,
                    "",
                    "",
                    ""
                )
                mInsure.add(insureUrl)

                // The finished compulsory section is appended as a single row whose first argument
                // carries all its field rows. It is passed "list" where the field rows pass
                // "form".
                adapter.data.add(
                    ModelForm(
                        mInsure,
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
                    )
                )
            }
            // The commercial section is built when at least one selected element has an id other
            // than "1". For example, selecting ids 1, 2 and 3 yields a compulsory section plus a
            // commercial section with two type groups.
            if (mListSy.isNotEmpty()) {
                //商业险
                val mInsure = ArrayList<ModelForm>()
                // A single policy number covers all commercial types, unlike the premium, which
                // each type gets separately below.
                val insureNo = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "insureNo",
                    "String",
                    "",
                    "1",
                    "保单号",
                    false,
                    "form",
                    1,
                    "",
                    "",
                    ""
                )
                mInsure.add(insureNo)

                // One group is built per selected non-"1" element, in selection order. Each holds
                // the type's name and id, an insured amount and a premium.
                for (element in mListSy) {
                    val mInsureTypeList = ArrayList<ModelForm>()

                    // The element's name is passed twice and its id in the last argument, so the
                    // row keeps which selected type it stands for.
                    val insureTypeName = ModelForm(
                        ArrayList(),
                        ArrayList(),
                        "insureTypeName",
                        "insureTypeName",
                        "",
                        "1",
                        element.name,
                        false,
                        "form",
                        26,
                        element.name,
                        "",
                        element.id
                    )
                    mInsureTypeList.add(insureTypeName)

                    val insureMoney = ModelForm(
                        ArrayList(),
                        ArrayList(),
                        "insureMoney",
                        "double",
                        "",
                        "1",
                        "保额",
                        false,
                        "form",
                        3,
                        "",
                        "",
                        ""
                    )
                    mInsureTypeList.add(insureMoney)

                    val payMoney = ModelForm(
                        ArrayList(),
                        ArrayList(),
                        "payMoney",
                        "double",
                        "",
                        "1",
                        "保险费",
                        true,
                        "form",
                        3,
                        "",
                        "",
                        ""
                    )
                    mInsureTypeList.add(payMoney)


                    // Each group is wrapped in one dltTypeList row so its three fields stay
                    // together inside the commercial section.
                    mInsure.add(
                        ModelForm(
                            mInsureTypeList,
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
                        )
                    )
                }

                // After the type groups come the fields shared by the whole commercial section:
                // the 不计免赔 amount, dates, company and voucher image.
                val payPriceNum = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "payPriceNum",
                    "double",
                    "",
                    "1",
                    "不计免赔",
                    false,
                    "form",
                    3,
                    "",
                    "",
                    ""
                )
                mInsure.add(payPriceNum)

                val startTime = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "startTime",
                    "date",
                    "",
                    "1",
                    "保险开始时间",
                    true,
                    "form",
                    4,
                    "",
                    "",
                    ""
                )
                mInsure.add(startTime)

                val endTime = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "endTime",
                    "date",
                    "",
                    "1",
                    "保险结束时间",
                    true,
                    "form",
                    4,
                    "",
                    "",
                    ""
                )
                mInsure.add(endTime)

                val comanyId = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "comanyId",
                    "comany",
                    "",
                    "1",
                    "承保公司",
                    true,
                    "form",
                    0,
                    "",
                    "",
                    ""
                )
                mInsure.add(comanyId)

                val insureUrl = ModelForm(
                    ArrayList(),
                    ArrayList(),
                    "insureUrl",
                    "img",
                    "",
                    "1",
                    "凭证",
                    false,
                    "form",
                    9,
                    "",
                    "",
                    ""
                )
                mInsure.add(insureUrl)

                // This is appended after the compulsory section when both exist, so the compulsory
                // section always comes first in the list.
                adapter.data.add(
                    ModelForm(
                        mInsure,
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
                        ""
                    )
                )
            }
        }
        // This runs for every selection, not only insureType, so the stored text and value are
        // redrawn as well.
        adapter.notifyDataSetChanged()
    }
}
