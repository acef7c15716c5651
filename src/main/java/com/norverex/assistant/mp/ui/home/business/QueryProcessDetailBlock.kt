/*
 * Fetches a process's detail response off the main thread, rewrites every history entry and its
 * fields in place so each carries a numeric display code, and then hands the result to the view
 * model. For category flow_23, a second detail request runs first and is merged into the response
 * before the rewrite. Each field gets its code in two passes. The dataCode string picks a number
 * first, and a non-null type can then overwrite it. Image text becomes media entries, and vehicle
 * or list text is parsed from JSON arrays. Only after all rewriting is the data wrapped in a
 * Container7 and passed to executeResponse, which receives a success path and an error path.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 *   description: 查询流程详情，进行数据处理
 */
class QueryProcessDetailBlock(
    private val category: String,
    private val model: BusinessViewModel,
    private val instanceId: String
) {

    /**
     * Must be called from a coroutine. Only the network calls are moved to Dispatchers.IO, so all
     * the in-place rewriting runs on the caller's dispatcher once the first call, or both calls
     * for flow_23, have returned.
     */
    suspend fun execute() {
        val response =
            withContext(Dispatchers.IO) { model.queryCustomResponse(category, instanceId) }
        //flow_23 每次都要调用详情数据
        if(category == "flow_23"){
            // flow_23 needs a second request built from the first response. Its result is stored
            // as JSON in the first field of the first history entry and tagged "KcpdDetails". The
            // type pass maps that tag to 40 for form or formGroup; otherwise the dataCode pass
            // leaves it at 0. Nothing is stored when the data, the first entry, its first field
            // or the detail result is missing.
            if (response.data is ProcessEditorData) {
                // The whole first response is passed to the second request, so this call can only
                // run after the first query has finished.
                val kcpdDetailsResponse = withContext(Dispatchers.IO) { model.queryCustomKcpdDetails(response) }
                val firstField = response.data.historyActs?.firstOrNull()?.data?.firstOrNull()
                // The as? cast yields null instead of throwing when the detail result's data is
                // not a KcpdDetailsBean.
                val kcpdDetails = kcpdDetailsResponse.data as? KcpdDetailsBean
                if (firstField != null && kcpdDetails != null) {
                    // The first field's value now holds the serialized details. The type pass
                    // below gives it 40 only if its type is form or formGroup, because dataCode is
                    // checked there.
                    firstField.value = kcpdDetails.toJson()
                    firstField.dataCode = "KcpdDetails"
                }
            }
        }
        // With no data or no history entries nothing is rewritten; the container below is
        // built from response.data only when it is used.
        if (!Utils.isNull(response.data) && !Utils.isNull(response.data.historyActs)) {
            // An index loop is used because the first entry is treated differently from all the
            // others.
            for (j in 0 until response.data.historyActs.size) {
                // Entry codes follow position only. For example, three entries get 0, 1 and 1.
                if (j == 0) {
                    response.data.historyActs[j].dataCodeInt = 0
                } else {
                    response.data.historyActs[j].dataCodeInt = 1
                }

                // Each field goes through the dataCode pass and then the type pass, and the later
                // pass wins. For example, a field with dataCode "int" and type "" first gets 2 and
                // then ends at 8.
                for (historyAct in response.data.historyActs[j].data) {
                    // A field with a null dataCode keeps whatever dataCodeInt it already had,
                    // unless the type pass sets one.
                    if (historyAct.dataCode != null) {
                        when (historyAct.dataCode) {
                            "String" -> {
                                historyAct.dataCodeInt = 1
                            }
                            "int" -> {
                                historyAct.dataCodeInt = 2
                            }
                            "double" -> {
                                historyAct.dataCodeInt = 3
                            }
                            "date" -> {
                                historyAct.dataCodeInt = 4
                            }
                            "map" -> {
                                historyAct.dataCodeInt = 5
                            }
                            "user" -> {
                                historyAct.dataCodeInt = 6
                            }
                            "StringAndCust" -> {
                                historyAct.dataCodeInt = 7
                            }
                            "read" -> {
                                historyAct.dataCodeInt = 8
                            }
                            "img" -> {
                                // Image text is a comma-separated list. Each piece becomes a
                                // LocalMedia whose path, compressPath and cutPath are all that
                                // same string, so "a.jpg,b.jpg" gives two entries.
                                historyAct.dataCodeInt = 14
                                //处理本地与网址的逻辑
                                if (!Utils.isNull(historyAct.text) && historyAct.text != "") {
                                    historyAct.listLocalMedia = ArrayList()
                                    // A trailing comma, as in "a.jpg,", splits into an extra piece
                                    // and adds an entry with an empty path. Text without any comma
                                    // takes the single-entry branch.
                                    if (historyAct.text!!.contains(",")) {
                                        for (img in historyAct.text!!.split(",")) {
                                            val localMedia = LocalMedia()
                                            localMedia.path = img
                                            localMedia.compressPath = img
                                            localMedia.cutPath = img
                                            historyAct.listLocalMedia.add(localMedia)
                                        }
                                    } else {
                                        val localMedia = LocalMedia()
                                        localMedia.path = historyAct.text!!
                                        localMedia.compressPath = historyAct.text!!
                                        localMedia.cutPath = historyAct.text!!
                                        historyAct.listLocalMedia.add(localMedia)
                                    }
                                }
                            }
                            "depatchVehicle" -> {
                                // The text must be a JSON array. Each element is deserialized into
                                // a DepatchVehicleDtl4, and the list goes into mDataOther. If the
                                // text is not an array, asJsonArray throws and the exception
                                // leaves execute before any view model update.
                                historyAct.dataCodeInt = 28
                                if (!Utils.isNull(historyAct.text) && historyAct.text != "") {
                                    val gson = Gson()
                                    val parser = JsonParser()
                                    val dataArray = parser.parse(historyAct.text).asJsonArray as JsonArray
                                    val mList = ArrayList<DepatchVehicleDtl4>()
                                    for (i in dataArray) {
                                        val mData = gson.fromJson(i, DepatchVehicleDtl4::class.java)
                                        mList.add(mData)
                                    }
                                    historyAct.mDataOther = mList
                                }
                            }
                            "depatchVehicleJob" -> {
                                // Parses the same way as depatchVehicle and fills mDataOther with
                                // DepatchVehicleDtl4 items; only the code, 228, differs.
                                historyAct.dataCodeInt = 228
                                if (!Utils.isNull(historyAct.text) && historyAct.text != "") {
                                    val gson = Gson()
                                    val parser = JsonParser()
                                    val dataArray = parser.parse(historyAct.text).asJsonArray as JsonArray
                                    val mList = ArrayList<DepatchVehicleDtl4>()
                                    for (i in dataArray) {
                                        val mData = gson.fromJson(i, DepatchVehicleDtl4::class.java)
                                        mList.add(mData)
                                    }
                                    historyAct.mDataOther = mList
                                }
                            }
                            "intAndVehicle" -> {
                                historyAct.dataCodeInt = 12
                            }
                            else -> {
                                // Any unknown dataCode gets 0 here, including the "KcpdDetails"
                                // tag set above for flow_23. Only the type pass can raise it from
                                // 0.
                                historyAct.dataCodeInt = 0
                            }
                        }
                    }
                    // Types other than "", form, formGroup and list match no branch, so the
                    // dataCode result stands.
                    if (historyAct.type != null) {
                        when (historyAct.type) {
                            "" -> {
                                // An empty type forces 8 whatever the dataCode was, which
                                // discards, for example, the 14 an image field just received.
                                historyAct.dataCodeInt = 8
                            }
                            "form", "formGroup" -> {
                                // Form fields start at 8, and only the four dataCodes checked
                                // below move them off it. A form field with dataCode "int"
                                // therefore ends at 8, not 2.
                                historyAct.dataCodeInt = 8
                                if (historyAct.dataCode == "KcpdDetails") {
                                    historyAct.dataCodeInt = 40
                                }

                                // This branch repeats the dataCode pass. For an image form field,
                                // listLocalMedia is built a second time from the same text and
                                // replaces the first list.
                                if (historyAct.dataCode == "img") {
                                    historyAct.dataCodeInt = 14
                                    //处理本地与网址的逻辑
                                    if (!Utils.isNull(historyAct.text) && historyAct.text != "") {
                                        historyAct.listLocalMedia = ArrayList()
                                        if (historyAct.text!!.contains(",")) {
                                            historyAct.text!!.split(",").forEach { img ->
                                                val localMedia = LocalMedia()
                                                localMedia.path = img
                                                localMedia.compressPath = img
                                                localMedia.cutPath = img
                                                historyAct.listLocalMedia.add(localMedia)
                                            }
                                        } else {
                                            val localMedia = LocalMedia()
                                            localMedia.path = historyAct.text!!
                                            localMedia.compressPath = historyAct.text!!
                                            localMedia.cutPath = historyAct.text!!
                                            historyAct.listLocalMedia.add(localMedia)
                                        }
                                    }
                                }

                                // Like the image case, mDataOther is parsed again and replaced, so
                                // these fields go through JSON parsing twice.
                                if (historyAct.dataCode == "depatchVehicle") {
                                    historyAct.dataCodeInt = 28
                                    if (!Utils.isNull(historyAct.text) && historyAct.text != "") {
                                        val gson = Gson()
                                        val parser = JsonParser()
                                        val dataArray =
                                            parser.parse(historyAct.text).asJsonArray as JsonArray
                                        val mList = ArrayList<DepatchVehicleDtl4>()
                                        for (i in dataArray) {
                                            val mData = gson.fromJson(i, DepatchVehicleDtl4::class.java)
                                            mList.add(mData)
                                        }

                                        historyAct.mDataOther = mList
                                    }
                                }
                                if (historyAct.dataCode == "depatchVehicleJob") {
                                    historyAct.dataCodeInt = 228
                                    if (!Utils.isNull(historyAct.text) && historyAct.text != "") {
                                        val gson = Gson()
                                        val parser = JsonParser()
                                        val dataArray =
                                            parser.parse(historyAct.text).asJsonArray as JsonArray
                                        val mList = ArrayList<DepatchVehicleDtl4>()
                                        for (i in dataArray) {
                                            val mData = gson.fromJson(i, DepatchVehicleDtl4::class.java)
                                            mList.add(mData)
                                        }

                                        historyAct.mDataOther = mList
                                    }
                                }
                            }
                            "list" -> {
                                // When text is present, it is parsed as a JSON array of ModelForm
                                // and replaces the field's child list. When text is null or empty,
                                // the existing children are kept and processed below.
                                if (!historyAct.text.isNullOrEmpty()) {
                                    val gson = Gson()
                                    val parser = JsonParser()
                                    val dataArray =
                                        parser.parse(historyAct.text).asJsonArray as JsonArray
                                    val mList = ArrayList<ModelForm>()
                                    for (i in dataArray) {
                                        val mData = gson.fromJson(i, ModelForm::class.java)
                                        mList.add(mData)
                                    }
                                    historyAct.data = mList
                                }
                                // Every list field gets code 20 and an empty value, whether or not
                                // its text parsed.
                                historyAct.dataCodeInt = 20
                                historyAct.value = ""
                                // The field takes its indexName from the first child, so an empty
                                // child list leaves both indexName and the children untouched.
                                if (historyAct.data != null && historyAct.data.isNotEmpty()) {
                                    historyAct.indexName = historyAct.data[0].indexName
                                    for (bean in historyAct.data) {
                                        // Every child is made not required. Image children get 14
                                        // and media entries, mInsure children get 23 and are
                                        // walked further, and all others get 8.
                                        bean.required = false
                                        if (bean.dataCode == "img") {
                                            bean.dataCodeInt = 14
                                            //处理本地与网址的逻辑
                                            if (!Utils.isNull(bean.text) && bean.text != "") {
                                                bean.listLocalMedia = ArrayList()
                                                if (bean.text!!.contains(",")) {
                                                    bean.text!!.split(",").forEach { img ->
                                                        val localMedia = LocalMedia()
                                                        localMedia.path = img
                                                        localMedia.compressPath = img
                                                        localMedia.cutPath = img
                                                        bean.listLocalMedia.add(localMedia)
                                                    }
                                                } else {
                                                    val localMedia = LocalMedia()
                                                    localMedia.path = bean.text!!
                                                    localMedia.compressPath = bean.text!!
                                                    localMedia.cutPath = bean.text!!
                                                    bean.listLocalMedia.add(localMedia)
                                                }
                                            }
                                        } else if (bean.dataCode == "mInsure") {
                                            bean.dataCodeInt = 23
                                            // The nesting goes one level deeper here: list field,
                                            // then mInsure child, then its items, then insureList
                                            // rows.
                                            if (bean.data != null && bean.data.isNotEmpty()) {
                                                for (newBean in bean.data) {
                                                    newBean.required = false
                                                    // Within an mInsure child, items map img to 14,
                                                    // insureJqTop to 24 and insureList to 25, and
                                                    // anything else to 8.
                                                    when (newBean.dataCode) {
                                                        "img" -> {
                                                            newBean.dataCodeInt = 14
                                                            //处理本地与网址的逻辑
                                                            if (!Utils.isNull(newBean.text) && newBean.text != "") {
                                                                newBean.listLocalMedia = ArrayList()
                                                                if (newBean.text!!.contains(",")) {
                                                                    newBean.text!!.split(",").forEach { img ->
                                                                        val localMedia = LocalMedia()
                                                                        localMedia.path = img
                                                                        localMedia.compressPath = img
                                                                        localMedia.cutPath = img
                                                                        newBean.listLocalMedia.add(localMedia)
                                                                    }
                                                                } else {
                                                                    val localMedia = LocalMedia()
                                                                    localMedia.path = newBean.text!!
                                                                    localMedia.compressPath = newBean.text!!
                                                                    localMedia.cutPath = newBean.text!!
                                                                    newBean.listLocalMedia.add(localMedia)
                                                                }
                                                            }
                                                        }
                                                        "insureJqTop" -> {
                                                            newBean.dataCodeInt = 24
                                                        }
                                                        "insureList" -> {
                                                            newBean.dataCodeInt = 25
                                                            if (newBean.data != null && newBean.data.isNotEmpty()) {
                                                                // Rows of an insureList are also made not required.
                                                                // A row gets 26 only when its dataCode is
                                                                // insureTypeName, and every other row gets 8.
                                                                for (newC in newBean.data) {
                                                                    newC.required = false
                                                                    if (newC.dataCode == "insureTypeName") {
                                                                        newC.dataCodeInt = 26
                                                                    } else {
                                                                        newC.dataCodeInt = 8
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        else -> {
                                                            newBean.dataCodeInt = 8
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            bean.dataCodeInt = 8
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because of lazy, the Container7 is built only if the success lambda runs. It wraps
        // response.data after all the rewriting above, so the update sees the final codes and
        // media lists.
        val mContainer by lazy { BusinessViewModel.Container7(response.data) }
        TextUtils.isEmpty(response.error)
        LogUtils.d("response= ${response.data}")
        // The success lambda pushes the container through ProcessDetailUpdate. The failure lambda
        // passes the whole response to showProcessDetailError.
        executeResponse(
            response,
            { ProcessDetailUpdate(model, mContainer).update() },
            { model.showProcessDetailError(response) }
        )

    }
}
