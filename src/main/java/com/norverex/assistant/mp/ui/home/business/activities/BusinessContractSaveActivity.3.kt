package com.norverex.assistant.mp.ui.home.business.activities

import android.text.TextUtils
import android.widget.Button
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel

class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {

    lateinit var mProcessInitData: ProcessInitData
    private var modelFormList = listOf<ModelForm>()
    private var category = ""

    companion object

    // Checks the required fields on up to four nesting levels, joins the image paths
    // into the text of image fields, then builds the request map and submits it.
    fun submintData() {
        // An empty form list stops here, before the progress dialog, so no dialog is left open.
        if (modelFormList.isNullOrEmpty()) {
            showToastMessage("没有数据\n请检查流程是否部署正常")
            return
        }
        for (modelForm in modelFormList) {
            // Required image fields are judged by their selected media list, not by text, because
            // text is only filled from that list further down.
            if (modelForm.required == true && modelForm.dataCode == "img"){
                if (modelForm.listLocalMedia.isNullOrEmpty()){
                    showToastMessage("${modelForm.name}不能为空")
                    return
                }
            }
            // Top-level "list" forms carry no text of their own; their required fields are checked
            // in the nested loops instead.
            if (modelForm.dataCode != "img" && modelForm.type != "list"){
                if (modelForm.required == true && (modelForm.text == null || TextUtils.isEmpty(modelForm.text) || modelForm.text == "")) {
                    showToastMessage("${modelForm.name}不能为空")
                    return
                }
            }
            if (!modelForm.data.isNullOrEmpty()) {
                for (data in modelForm.data!!) {
                    if (data.required == true && data.dataCode == "img") {
                        if (data.listLocalMedia.isNullOrEmpty()) {
                            showToastMessage("${data.name}不能为空")
                            return
                        }
                    }
                    // At the second level, required text is checked whatever the parent form's
                    // type, so children of a "list" form are still validated here.
                    if (data.dataCode != "img") {
                        if (data.required == true && (data.text == null || TextUtils.isEmpty(data.text) || data.text == "")) {
                            showToastMessage("${data.name}不能为空")
                            return
                        }
                    }
                    if (!data.data.isNullOrEmpty()) {
                        for (dada in data.data!!) {
                            if (dada.required == true && dada.dataCode == "img") {
                                if (dada.listLocalMedia.isNullOrEmpty()) {
                                    showToastMessage("${dada.name}不能为空")
                                    return
                                }
                            }

                            if (dada.dataCode != "img"){
                                // Below the top level, required text is only enforced when the
                                // top-level form is not a "list"; rows inside a list form skip
                                // this check.
                                if (modelForm.type != "list"){
                                    // This condition tests value for null but text for emptiness,
                                    // unlike the other levels, which test text for both.
                                    if (dada.required == true && (dada.value == null || TextUtils.isEmpty(dada.text) || dada.text == "")) {
                                        showToastMessage(("${dada.name}不能为空"))
                                        return
                                    }
                                }
                            }

                            if (!dada.data.isNullOrEmpty()){
                                for (da in dada.data!!){
                                    if (da.required == true && da.dataCode == "img") {
                                        if (da.listLocalMedia.isNullOrEmpty()) {
                                            showToastMessage("${da.name}不能为空")
                                            return
                                        }
                                    }

                                    if (da.dataCode != "img"){
                                        if (modelForm.type != "list"){
                                            if (da.required == true && (da.text == null || TextUtils.isEmpty(da.text) || da.text == "")) {
                                                showToastMessage(("${da.name}不能为空"))
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            // Image fields (dataCodeInt 9) have their text rebuilt as comma-joined
                            // media paths, e.g. paths a.jpg and b.jpg give "a.jpg,b.jpg", and no
                            // media gives "". Starting from "" makes a repeated submit give the
                            // same result rather than appending twice.
                            if (dada.dataCodeInt == 9) {
                                dada.text = ""
                                for ((index, media) in dada.listLocalMedia.withIndex()) {
                                    dada.text += media.path
                                    if (index != dada.listLocalMedia.size - 1) {
                                        dada.text += ","
                                    }
                                }
                            }

                        }
                    }
                    if (data.dataCodeInt == 9) {
                        data.text = ""
                        for ((index, media) in data.listLocalMedia.withIndex()) {
                            data.text += media.path
                            if (index != data.listLocalMedia.size - 1) {
                                data.text += ","
                            }
                        }
                    }

                }
            }
            // Text is rebuilt for each form as the loop reaches it, so a later validation failure
            // can leave earlier forms' text already rewritten; the rebuild on the next submit
            // keeps this harmless.
            if (modelForm.dataCodeInt == 9) {
                modelForm.text = ""
                for ((index, media) in modelForm.listLocalMedia.withIndex()) {
                    modelForm.text += media.path
                    if (index != modelForm.listLocalMedia.size - 1) {
                        modelForm.text += ","
                    }
                }
            }
        }
        // The dialog is shown only after every check has passed, because each failed check returns
        // early.
        showProgressDialog()
        val map = hashMapOf<String, Any?>()
        val placesList = mutableListOf<Any>()
        for (form in modelFormList) {
            // Each form's text goes under its code; the special codes below overwrite or add
            // entries.
            map[form.code] = form.text

            // For customerName the text is sent as customerId and the value as the name, and
            // customerId is added only when the two differ.
            if (form.code == "customerName") {
                map[form.code] = form.value
                if (form.text != form.value) {
                    map["customerId"] = form.text
                }
            }
            // Address codes keep text under the code and add value under "<code>Name", e.g.
            // loadAddress and loadAddressName.
            if (form.code == "settlePlaceAddress") {
                map[form.code + "Name"] = form.value
            }
            if (form.code == "loadAddress") {
                map[form.code + "Name"] = form.value
            }
            if (form.code == "unloadAddress") {
                map[form.code + "Name"] = form.value
            }
            // The settlePeriod text is JSON parsed into type and typeValue, which replace the raw
            // text entry. A null text throws here.
            if (form.code == "settlePeriod") {
                val orderType =
                    CommonConfig.fromJson(form.text!!, TypeValue::class.java)
                map["settlePeriodType"] = orderType.type
                map["settlePeriod"] = orderType.typeValue
            }


            // Each list form with this name becomes one map in "places". A fresh map per form
            // keeps the entries separate.
            if (form.type == "list" && form.name == "其他客户") {
                var placesMap = hashMapOf<String, Any?>()
                // data!! throws if a matching list form has no children.
                for (data in form.data!!) {
                    placesMap[data.code] = data.text

                    if (data.code == "customerName") {
                        placesMap[data.code] = data.value
                        if (data.text != data.value) {
                            placesMap["customerId"] = data.text
                        }
                    }
                    // This mirrors customerName from the other side: the id comes from text, and
                    // the name from value only when the two differ.
                    if (data.code == "customerId") {
                        placesMap[data.code] = data.text
                        if (data.text != data.value) {
                            placesMap["customerName"] = data.value
                        }
                    }
                    if (data.code == "otherAddress") {
                        placesMap[data.code + "Name"] = data.value
                    }
                    if (data.code == "loadAddress") {
                        placesMap[data.code + "Name"] = data.value
                    }
                    if (data.code == "unloadAddress") {
                        placesMap[data.code + "Name"] = data.value
                    }
                    if (data.code == "settlePeriod") {
                        val orderType =
                            CommonConfig.fromJson(data.text!!, TypeValue::class.java)
                        placesMap["settlePeriodType"] = orderType.type
                        placesMap["settlePeriod"] = orderType.typeValue
                    }
                }
                placesList.add(placesMap)
            }
            // The same list object is stored on every pass, so the final map holds all collected
            // places. If no form matches, it holds an empty list.
            map["places"] = placesList
        }
        runnableViewRun(findViewById<Button>(R.id.tv_submit), false, true, 3000)
        mViewModel.dataInsertSave(map)
    }

    override fun onError(e: Throwable): String {
        // The submit button is enabled again on error so the user can retry after a failed save.
        findViewById<Button>(R.id.tv_submit).isEnabled = true
        return super.onError(e)
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    /**
     * Maps each ModelForm item type to its row layout. Several types share a layout and are told
     * apart only by their numeric type.
     */
    inner class MyAdapter(
        data: MutableList<ModelForm>?,
        isChild: Int,
        mPosition: Int,
        mParentPosition: Int,
        category: String?,
    ) :
        BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {

        lateinit var mProcessInitData: ProcessInitData

        var category: String = ""
        var isChild: Int = 0
        var mPosition: Int = 0
        var mParentPosition: Int = 0
        private val MIN_IMAGE_SELECT: Int = 1
        private val MAX_IMAGE_SELECT: Int = 6
        private val SPAN_COUNT: Int = 4

        init {
            addItemType(
                0,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                1,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                2,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                3,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                4,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                5,
                R.layout.item_insert_data_process_text_map
            )
            addItemType(
                6,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                7,
                R.layout.item_insert_data_process_edite_select_btn
            )
            addItemType(
                8,
                R.layout.item_insert_data_process_text
            )
            addItemType(
                9,
                R.layout.item_insert_data_process_recycler
            )
            addItemType(
                10,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                11,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                12,
                R.layout.item_insert_data_process_select
            )

            addItemType(
                13,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                15,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                16,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                17,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                18,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                19,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                20,
                R.layout.item_insert_data_process_list_title
            )
            addItemType(
                200,
                R.layout.item_insert_data_process_list_title_new
            )
            addItemType(
                21,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                22,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                23,
                R.layout.item_insert_data_process_list_msg
            )
            addItemType(
                24,
                R.layout.item_insure_jq_top
            )
            addItemType(
                25,
                R.layout.item_insert_data_process_list_insure
            )
            addItemType(
                26,
                R.layout.item_insert_data_process_title
            )
            addItemType(27,
                R.layout.item_insert_data_depath_vehicle
            )

            addItemType(227,
                R.layout.item_insert_data_depath_vehicle_job
            )
            addItemType(
                29,
                R.layout.item_insert_data_process_select
            )

            addItemType(30,
                R.layout.item_insert_data_add_list
            )

            addItemType(34,
                R.layout.item_insert_data_tyre_list_add
            )

            addItemType(35,
                R.layout.item_insert_data_process_select
            )

            addItemType(320,
                R.layout.item_insert_data_process_edite_tv
            )

            addItemType(321,
                R.layout.item_insert_data_process_edite_tv
            )

            addItemType(322,
                R.layout.item_insert_data_process_edite_tv
            )


            addItemType(50,
                R.layout.item_insert_data_process_select
            )

            addItemType(51,
                R.layout.item_insert_data_process_select
            )

            addItemType(52,
                R.layout.item_insert_data_process_select
            )

            addItemType(53,
                R.layout.item_insert_data_process_select
            )

            addItemType(37,
                R.layout.item_insert_data_process_check_box_settlement
            )

            addItemType(38,
                R.layout.item_insert_data_process_check_box_settle_by
            )

            addItemType(56,
                R.layout.item_insert_data_process_select
            )

            this.isChild = isChild
            this.mPosition = mPosition
            this.mParentPosition = mParentPosition
            // A null category throws here, even though the parameter type allows null.
            this.category = category!!
        }

    }

}
