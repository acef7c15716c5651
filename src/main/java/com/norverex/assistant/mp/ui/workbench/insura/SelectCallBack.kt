/*
 * Selection callback for single-choice form rows that grows or shrinks the adapter's row list to
 * match the choice. A tireProject choice of "换胎" appends six tire rows, and "补胎" strips them. An
 * exchangeType choice of "外胎" restores tireModel and newTireNo, and any other choice removes those
 * two. Rows whose dataCode is dtlSelect only trigger a redraw.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.util.view.InsertDataSelectText

class SelectCallBack(val item:ModelForm, val adapter: BusinessProcessInitActivity_New.MyAdapter) :
    InsertDataSelectText.OnSelectTextCallBack {

    override fun onItemClick(name: String?, id: String?) {
        // item.code and item.dataCode are checked separately, so one click can run both a code
        // branch and the dtlSelect redraw.
        if(item.code.equals("tireProject")){
            // Any other tireProject name, null included, changes nothing.
            if(name.equals("换胎")){
                // Only the exchangeType row is checked as a marker for the whole set. If it is
                // present, none of the six rows are added, which stops repeat picks of "换胎" from
                // duplicating them.
                var have = false
                for (bean in adapter.data) {
                    if(bean.code.equals("exchangeType")){
                        have = true;
                    }
                }
                if(!have){
                    // The rows are appended at the end in a fixed order: exchangeType, tireBrand,
                    // supplier, tireModel, tirePrice, newTireNo.
                    adapter.data.add(
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "exchangeType",
                            "StringAndDict",
                            "轮胎报销/维修申请",
                            "1",
                            "更换类型",
                            true,
                            "list",
                            0,
                            "",
                            "",
                            ""
                        )
                    )
                    adapter.data.add(
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "tireBrand",
                            "String",
                            "轮胎报销/维修申请",
                            "1",
                            "轮胎品牌",
                            false,
                            "list",
                            1,
                            "",
                            "",
                            ""
                        )
                    )
                    adapter.data.add(
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "supplier",
                            "String",
                            "轮胎报销/维修申请",
                            "1",
                            "供应商",
                            true,
                            "list",
                            1,
                            "",
                            "",
                            ""
                        )
                    )
                    adapter.data.add(
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "tireModel",
                            "String",
                            "轮胎报销/维修申请",
                            "1",
                            "轮胎型号",
                            false,
                            "list",
                            1,
                            "",
                            "",
                            ""
                        )
                    )
                    adapter.data.add(
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "tirePrice",
                            "double",
                            "轮胎报销/维修申请",
                            "1",
                            "轮胎单价",
                            true,
                            "list",
                            3,
                            "",
                            "",
                            ""
                        )
                    )
                    adapter.data.add(
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "newTireNo",
                            "String",
                            "轮胎报销/维修申请",
                            "1",
                            "更换编号",
                            false,
                            "list",
                            1,
                            "",
                            "",
                            ""
                        )
                    )

                    // The redraw happens only when rows were added; a duplicate pick leaves the
                    // list untouched.
                    adapter.notifyDataSetChanged()
                }

            }else if(name.equals("补胎")){
                // An explicit iterator allows removal while walking the list. Each row is removed
                // at most once, since its code can match only one check.
                val iterator: MutableIterator<ModelForm> = adapter.data.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.code.equals("exchangeType")) {
                        iterator.remove()
                    }
                    if (bean.code.equals("tireBrand")) {
                        iterator.remove()
                    }
                    if (bean.code.equals("supplier")) {
                        iterator.remove()
                    }
                    if (bean.code.equals("tireModel")) {
                        iterator.remove()
                    }
                    if (bean.code.equals("tirePrice")) {
                        iterator.remove()
                    }
                    if (bean.code.equals("newTireNo")) {
                        iterator.remove()
                    }
                }

                // Redraws even when no tire rows were present.
                adapter.notifyDataSetChanged()
            }

        }

        // This cannot run together with the tireProject branch above, since a row has a single
        // code.
        if(item.code.equals("exchangeType")){
            if(name.equals("外胎")){
                // tireModel serves as the marker; if it exists, neither row is added again.
                var have = false
                for (bean in adapter.data) {
                    if(bean.code.equals("tireModel")){
                        have = true;
                    }
                }
                if(!have){
                    // Inserted before the current last row, not appended. Example: after "换胎" and
                    // then another exchangeType value, the list ends with exchangeType, tireBrand,
                    // supplier, tirePrice. Index size-1 puts tireModel just before tirePrice, and
                    // newTireNo is then appended, which restores the order the "换胎" branch builds.
                    // On an empty list the index is -1 and add throws.
                    adapter.data.add(adapter.data.size-1,
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "tireModel",
                            "String",
                            "轮胎报销/维修申请",
                            "1",
                            "轮胎型号",
                            false,
                            "list",
                            1,
                            "",
                            "",
                            ""
                        )
                    )
                    // newTireNo goes at the very end, after tirePrice.
                    adapter.data.add(
                        ModelForm(
                            ArrayList(),
                            ArrayList(),
                            "newTireNo",
                            "String",
                            "轮胎报销/维修申请",
                            "1",
                            "更换编号",
                            false,
                            "list",
                            1,
                            "",
                            "",
                            ""
                        )
                    )

                    // As above, there is no redraw when the rows already existed.
                    adapter.notifyDataSetChanged()
                }

            }else{
                // Any value other than "外胎", null included, removes both rows if present; rows
                // that are absent are simply not found.
                val iterator: MutableIterator<ModelForm> = adapter.data.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.code.equals("tireModel")) {
                        iterator.remove()
                    }
                    if (bean.code.equals("newTireNo")) {
                        iterator.remove()
                    }
                }

                adapter.notifyDataSetChanged()
            }

        }


        // dtlSelect rows change no data here; the redraw only refreshes what the adapter shows.
        if(item.dataCode.equals(
                "dtlSelect"
            )
        ){
            adapter.notifyDataSetChanged()
        }
    }


}
