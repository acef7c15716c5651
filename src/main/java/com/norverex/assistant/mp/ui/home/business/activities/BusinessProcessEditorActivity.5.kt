package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.widget.CheckBox
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InsureJQRemarkData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import kotlin.jvm.internal.Ref

class BusinessProcessEditorActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * This is null when the intent carries no "category" extra. In that case no category-specific
     * rebuild runs.
     */
    val category: String? by lazy { intent.getStringExtra("category") }
    var resultItem: ModelForm? = null
    var resultListItem: MutableList<ModelForm>? = null

    companion object {
        @JvmField
        var parentParentPosition = 0
        @JvmField
        var parentPosition = 0
    }

    inner class MyAdapter : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(null) {
        private var mCallBack: BusinessProcessInitActivity.OnTitleCallBack? = null
        private var isChild: Int = 1
        private var mparentPosition = 0
        private var mparentParentPosition = 0

        init {
            addItemType(1, R.layout.item_choice_selection_recycler)
            addItemType(2, R.layout.item_choice_selection_recyclerone)
            addItemType(3, R.layout.item_form_cardview_rv)
            addItemType(4, R.layout.item_form_recycler_search)
            addItemType(5, R.layout.item_form_recycler_shuru)
            addItemType(6, R.layout.layout_insurance_zr)
            addItemType(7, R.layout.layout_insurance_text)
            addItemType(8, R.layout.item_scheme_type2)
            addItemType(9, R.layout.item_no_title)
            addItemType(11, R.layout.item_choice_selection_recycler2)
            addItemType(12, R.layout.item_select_parts_list_fail_num)
            addItemType(13, R.layout.reccycler_card_type8_mix)
            addItemType(14, R.layout.item_shuru_num)
            addItemType(15, R.layout.item_has_insure)
            addItemType(16, R.layout.item_bg_bottom)
            addItemType(17, R.layout.item_bg)
            addItemType(18, R.layout.component_refence_insurecompany_status)
            addItemType(19, R.layout.item_choice_selection_parenyt)
            addItemType(20, R.layout.two_parts_demage_item_child)
        }

        fun setCallBack(callBack: BusinessProcessInitActivity.OnTitleCallBack) {
            mCallBack = callBack
        }

        override fun convert(context: BaseViewHolder, item: ModelForm) {
        }

        // 交强险各项赔偿限额
        private fun bindInsureRemark(holder: BaseViewHolder, data: InsureJQRemarkData) {
            // Names must match exactly. Unknown names are ignored, and a repeated name overwrites
            // the earlier text.
            for (data1 in data.remark) {
                if (data1.name == "责任死亡伤残赔偿限额") {
                    holder.setText(R.id.tv_zsswscpcxe, data1.price + "元")
                }
                if (data1.name == "无责任死亡伤残赔偿限额") {
                    holder.setText(R.id.tv_wzsswscpcxe, data1.price + "元")
                }
                if (data1.name == "责任医疗费用赔偿限额") {
                    holder.setText(R.id.tv_zsylfypcxe, data1.price + "元")
                }
                if (data1.name == "无责任医疗费用赔偿限额") {
                    holder.setText(R.id.tv_wzsylfypcxe, data1.price + "元")
                }
                if (data1.name == "责任财产损失赔偿限额") {
                    holder.setText(R.id.tv_zsccsspcxe, data1.price + "元")
                }
                if (data1.name == "无责任财产损失赔偿限额") {
                    holder.setText(R.id.tv_wzsccsspcxe, data1.price + "元")
                }
            }
        }

        // 选择配件报销，或插入一条子项
        private fun onAddChildClick(form: ModelForm, holder: BaseViewHolder, mActivity: Ref.ObjectRef<Activity>) {
            if (!fastClick()) return
            if (form.indexName != "配件报销" && form.indexName != "维修配件") {
                // The copy is inserted at the tapped row's position, so it lands above that row.
                // Its 20 is the same value registered above for the child layout.
                val form1 = SerializableUtils.copy(
                        ModelForm(
                                form.newData,
                                ArrayList(),
                                form.code,
                                form.dataCode,
                                form.indexName,
                                form.indexValue,
                                form.name,
                                form.required,
                                form.type,
                                20,
                                "删除",
                                form.mValueId,
                                form.text,
                                ArrayList()
                        )
                ) as ModelForm
                data.add(holder.layoutPosition, form1)
                // The whole list is refreshed because inserting shifts the positions of every row
                // below it.
                notifyDataSetChanged()
            } else {
                // This path writes BusinessProcessInitActivity's static parentPosition, not this
                // activity's companion field.
                BusinessProcessInitActivity.parentPosition = holder.layoutPosition
                resultItem = form
                resultListItem = data
                ActivityUtils.startSelectPartsListActivity(mActivity.element, null, true, holder.layoutPosition)
            }
        }

        //添加删除
        private fun onAddOrDeleteClick(form: ModelForm, holder: BaseViewHolder) {
            if (!fastClick()) return
            if (form.value == "添加") {
                val form1 = SerializableUtils.copy(
                        ModelForm(
                                form.newData,
                                ArrayList(),
                                form.code,
                                form.dataCode,
                                form.indexName,
                                form.indexValue,
                                form.name,
                                form.required,
                                form.type,
                                form.dataCodeInt,
                                "删除",
                                form.mValueId,
                                form.text,
                                ArrayList()
                        )
                ) as ModelForm
                // The new row goes right after the tapped row. It carries "删除", so tapping it
                // later takes the delete branch and removes it.
                data.add(holder.layoutPosition + 1, form1)
                notifyDataSetChanged()
            } else {
                // Any value other than "添加" removes the tapped row itself.
                data.removeAt(holder.layoutPosition)
                notifyDataSetChanged()
            }
        }

        // 标题选中
        private fun onTitleClick(form: ModelForm, holder: BaseViewHolder) {
            // Selection is exclusive. Every row is cleared before the tapped one is marked.
            for (form1 in data) {
                form1.checked = false
            }
            form.checked = true
            mCallBack?.onItemClick(holder.layoutPosition)
            notifyDataSetChanged()
        }

        // 选择配件
        private fun onSelectPartsClick(form: ModelForm, mActivity: Ref.ObjectRef<Activity>, holder: BaseViewHolder) {
            if (!fastClick()) return
            resultItem = form
            resultListItem = data
            ActivityUtils.startSelectPartsActivity(mActivity.element, holder.layoutPosition)
        }

        //选择诊断名称
        private fun onSelectNameClick(holder: BaseViewHolder, form: ModelForm, mActivity: Ref.ObjectRef<Activity>) {
            if (!fastClick()) return
            // These companion fields are static and shared by every instance. The result handler
            // reads them, and the last tap overwrites them.
            parentParentPosition = mparentParentPosition
            // isChild == 1 means the row's own position is the parent. Otherwise the adapter's
            // stored parent position is used.
            parentPosition = if (isChild == 1) holder.layoutPosition else mparentPosition
            // The tapped form and the list are kept so the result of the started screen can be
            // written back into them.
            resultItem = form
            resultListItem = data
            ActivityUtils.startSelectNameActivityAll(mActivity.element, holder.layoutPosition)
        }

        // 装货地结算
        private fun onSettleAtLoadingClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            val checked = box.isChecked
            // The paired box is always set to the opposite state, so exactly one of the two stays
            // checked.
            box1.isChecked = !checked
            // Checked gives "0" and unchecked gives "1". The unloading handler uses the opposite
            // mapping.
            form.text = if (checked) "0" else "1"
            val iterator = data.iterator()
            try {
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    // Rows are matched by code, but the customer group is matched by its name,
                    // "其他客户". That name is never changed here, so the match still works on later
                    // taps.
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "装货地位置"
                    }
                    if (form1.name == "其他客户") {
                        form1.indexName = "卸车客户"
                        for (form2 in form1.data) {
                            if (form2.code == "customerId") {
                                form2.name = "卸车客户"
                            }
                            if (form2.code == "otherAddress") {
                                form2.name = "卸车客户地点"
                            }
                        }
                    }
                    // settleBy is set to "0" whatever the checkbox state, while form.text follows
                    // the checkbox.
                    if (form1.code == "settleBy") {
                        form1.text = "0"
                    }
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "装货地位置"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            notifyDataSetChanged()
        }

        // 卸货地结算
        private fun onSettleAtUnloadingClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            val checked = box.isChecked
            box1.isChecked = !checked
            form.text = if (checked) "1" else "0"
            val iterator = data.iterator()
            try {
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "卸货地位置"
                    }
                    if (form1.name == "其他客户") {
                        form1.indexName = "装车客户"
                        for (form2 in form1.data) {
                            if (form2.code == "customerId") {
                                form2.name = "装车客户"
                            }
                            if (form2.code == "otherAddress") {
                                form2.name = "装车客户地点"
                            }
                        }
                    }
                    // Unlike the checkbox row, settleBy here is always set to "1".
                    if (form1.code == "settleBy") {
                        form1.text = "1"
                    }
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "卸货地位置"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            notifyDataSetChanged()
        }

        // 两个互斥的勾选框
        private fun onCheckPairClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            val checked = box.isChecked
            box1.isChecked = !checked
            // Checked stores "0". onCheckPairReverseClick stores the opposite value.
            form.text = if (checked) "0" else "1"
        }

        private fun onCheckPairReverseClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            val checked = box.isChecked
            box1.isChecked = !checked
            form.text = if (checked) "1" else "0"
        }

        // 切换为内部报销，并按业务类别重建配件/轮胎表单项
        private fun onInternalReimburseClick(form: ModelForm, button: RadioButton) {
            // Does nothing if form.text is already "1", so repeated taps don't rebuild the rows
            // twice.
            if (form.text == "1") return
            form.value = "内部报销"
            // form.text becomes "1" when the button is checked and "2" when it is not.
            form.text = if (button.isChecked) "1" else "2"
            // This iterator is taken before the category branches and is used by only one of them.
            // Category "15" and categories "13"/"10" never both run, so the later data.add calls
            // never meet this iterator again.
            val iterator = data.iterator()
            if (category == "15") {
                var s: String? = null
                // The loop has no break, so if several rows have code "tireProject", the last
                // one's text decides which fields are rebuilt.
                for (form1 in data) {
                    if (form1.code == "tireProject") {
                        s = form1.text
                    }
                }
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    if (form1.code == "partsName"
                            || form1.code == "brand"
                            || form1.code == "tireBrand"
                            || form1.code == "supplier"
                            || form1.code == "supplierName"
                            || form1.code == "model"
                            || form1.code == "tireModel"
                            || form1.code == "price"
                            || form1.code == "tirePrice"
                            || form1.code == "num"
                            || form1.code == "number") {
                        iterator.remove()
                    }
                }
                // These are copies of the cached template forms, so later edits to these rows
                // never change the shared templates.
                val form1 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreBrandModelForm) as ModelForm
                val form2 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreSupplierModelForm) as ModelForm
                val form3 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreModelModelForm) as ModelForm
                val form4 = SerializableUtils.copy(CacheDataUtilsKotlin.tyrePriceModelForm) as ModelForm
                val form5 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreNumModelForm) as ModelForm
                // When s is "1", brand, supplier, model and price are added. Otherwise the model
                // row is left out and a number row is added, preset to "1".
                if (s == "1") {
                    data.add(form1)
                    data.add(form2)
                    data.add(form3)
                    data.add(form4)
                } else {
                    form5.text = "1"
                    form5.value = "1"
                    data.add(form1)
                    data.add(form2)
                    data.add(form4)
                    data.add(form5)
                }
            }
            if (category == "13" || category == "10") {
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    // Every row except "flowType" has its text and value cleared. The rows stay in
                    // the list and are only reset.
                    if (form1.code != "flowType") {
                        form1.text = ""
                        form1.value = ""
                    }
                    if (form1.code == "partsNumber") {
                        form1.name = "配件数量"
                    }
                    if (form1.code == "partsPrice") {
                        form1.dataCodeInt = 3
                    }
                    if (form1.code == "partsName"
                            || form1.code == "supplierName"
                            || form1.code == "partsBrand"
                            || form1.code == "brand") {
                        form1.dataCodeInt = 1
                    }
                    if (form1.code == "partsName" || form1.code == "partsPrice") {
                        form1.required = true
                    }
                }
            }
            notifyDataSetChanged()
        }
    }
}
