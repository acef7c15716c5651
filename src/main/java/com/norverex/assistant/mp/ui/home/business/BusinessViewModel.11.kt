package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.CurrentAct
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Loads process editor data and process details, inserts business records,
 * and converts the loaded forms for display.
 */
class BusinessViewModel : BaseViewModel() {

    /*********** 业务数据加载 *********/
    /**
     * 获取流程编辑区界面数据
     * @param category    对应business
     * @param instanceId  业务id
     */
    fun queryProcessEditor(category: String, instanceId: String) {
        // Runs the editor request and then the history request, one after the other on the IO
        // dispatcher; the history request starts only after the editor response has arrived.
        launch {
            val editorRes = withContext(Dispatchers.IO) {
                customResponse(category, instanceId)
            }

            val historyRes = withContext(Dispatchers.IO) {
                customResponseIncrease(category, instanceId)
            }

            // The editor's currentAct is replaced by the history data. A blank history category is
            // then filled from the editor's category, so both share one category.
            editorRes.data.currentAct = historyRes.data
            if (historyRes.data.category.isNullOrBlank())
                historyRes.data.category = editorRes.data.category

            // The history response is reported only when the editor request failed and the history
            // request succeeded. In every other case, including both failing, the editor response
            // decides.
            var responseResult: LuYunResponse<*> =
                if (!TextUtils.isEmpty(editorRes.error) && TextUtils.isEmpty(historyRes.error)) historyRes else editorRes

            /** flow_23 业务：附加 KcpdDetails 数据 */
            if (editorRes.data.category == "flow_23") {
                // Assumes historyActs and its first entry's data are both non-empty, since element
                // [0][0] is overwritten. The response data is cast to KcpdDetailsBean.
                val kcpdDetails = withContext(Dispatchers.IO) {
                    customKcpdDetails(editorRes)
                }
                (editorRes.data.historyActs[0].data[0]).value = (kcpdDetails.data as KcpdDetailsBean).toJson()
                (editorRes.data.historyActs[0].data[0]).dataCode = "KcpdDetails"
                // Priority: editor success, then history success, then the kcpd result if it
                // succeeded, else the editor response.
                responseResult =
                    if (TextUtils.isEmpty(editorRes.error))
                        editorRes
                    else if (TextUtils.isEmpty(historyRes.error))
                        historyRes
                    else {
                        if (TextUtils.isEmpty(kcpdDetails.error)) kcpdDetails else editorRes
                    }
            }

            /**
             * 转换字段，方便展示
             */
            editorRes.data.historyActs.forEachIndexed { index, historyAct ->
                if (index == 0) {
                    // Only the first history act gets 0; all later ones get 1.
                    historyAct.dataCodeInt = 0
                } else {
                    historyAct.dataCodeInt = 1
                }
                historyAct.data.forEach { modelBean ->
                    if (modelBean.type != null) {
                        // Items with a null type, or a type other than "form", "formGroup", "list"
                        // or "", keep their existing dataCodeInt.
                        when (modelBean.type) {
                            "form", "formGroup" -> {
                                // 8 is the default for forms. The dataCode checks below override
                                // it, and each item matches at most one of them.
                                modelBean.dataCodeInt = 8
                                if (modelBean.dataCode == "KcpdDetails")
                                    modelBean.dataCodeInt = 40
                                //uploader-img
                                if (modelBean.dataCode == "img") {
                                    modelBean.dataCodeInt = 14
                                    if (!Utils.isNull(modelBean.text) && modelBean.text != "") {

                                        modelBean.listLocalMedia = ArrayList<LocalMedia>()
                                        val imgUrls = modelBean.text

                                        // A comma-separated text gives one LocalMedia per part.
                                        // For "a.jpg,b.jpg" that is two items, each with path,
                                        // compressPath and cutPath set to the same URL.
                                        if (imgUrls!!.contains(",")) {
                                            imgUrls.split(",").toTypedArray().forEach { imgUrl ->
                                                val item = LocalMedia()
                                                item.path = imgUrl
                                                item.compressPath = imgUrl
                                                item.cutPath = imgUrl
                                                modelBean.listLocalMedia.add(item)
                                            }
                                        } else {
                                            // Without a comma the whole text is a single image.
                                            val item = LocalMedia()
                                            item.path = modelBean.text
                                            item.compressPath = modelBean.text
                                            item.cutPath = modelBean.text
                                            modelBean.listLocalMedia.add(item)
                                        }
                                    }
                                }

                                // "depatchVehicle" (28) and "depatchVehicleJob" (228) parse the
                                // same way. The text must be a JSON array, or asJsonArray throws.
                                if (modelBean.dataCode == "depatchVehicle") {
                                    modelBean.dataCodeInt = 28
                                    if (!Utils.isNull(modelBean.text) && modelBean.text != "") {
                                        val gson = Gson()
                                        val jsonArr: JsonArray =
                                            JsonParser().parse(modelBean.text).asJsonArray
                                        val models: ArrayList<DepatchVehicleDtl4> =
                                            ArrayList<DepatchVehicleDtl4>()
                                        jsonArr.forEach {
                                            val model = gson.fromJson(
                                                it,
                                                DepatchVehicleDtl4::class.java
                                            )
                                            models.add(model)
                                        }
                                        // The parsed vehicles go into mDataOther; text is left
                                        // unchanged.
                                        modelBean.mDataOther = models
                                    }
                                }

                                // Same parsing as "depatchVehicle"; only the dataCodeInt differs.
                                if (modelBean.dataCode == "depatchVehicleJob") {
                                    modelBean.dataCodeInt = 228
                                    if (!Utils.isNull(modelBean.text) && modelBean.text != "") {
                                        val gson = Gson()
                                        val jsonArr: JsonArray =
                                            JsonParser().parse(modelBean.text).asJsonArray
                                        val models: ArrayList<DepatchVehicleDtl4> =
                                            ArrayList<DepatchVehicleDtl4>()
                                        jsonArr.forEach {
                                            val model = gson.fromJson(
                                                it,
                                                DepatchVehicleDtl4::class.java
                                            )
                                            models.add(model)
                                        }
                                        modelBean.mDataOther = models
                                    }
                                }

                            }

                            "list" -> {
                                //转换成list
                                if (modelBean.text != null && modelBean.text.isNotEmpty()) {
                                    // The text must be a JSON array of ModelForm objects. When
                                    // present, it replaces modelBean.data entirely.
                                    val gson = Gson()
                                    val jsonArr: JsonArray =
                                        JsonParser().parse(modelBean.text).asJsonArray
                                    val models: ArrayList<ModelForm> = ArrayList<ModelForm>()
                                    jsonArr.forEach {
                                        val model = gson.fromJson(it, ModelForm::class.java)
                                        models.add(model)
                                    }
                                    modelBean.data = models
                                }
                                // The list code 20 and the cleared value apply even when the text
                                // was empty and the existing data is kept.
                                modelBean.dataCodeInt = 20
                                modelBean.value = ""

                                if (modelBean.data != null && modelBean.data.isNotEmpty()) {
                                    // The list takes its indexName from the first child only.
                                    modelBean.indexName = modelBean.data[0].indexName
                                    modelBean.data.forEach {
                                        // All children, and the children nested under mInsure and
                                        // insureList, are made not required.
                                        it.required = false
                                        when (it.dataCode) {
                                            "img" -> {
                                                it.dataCodeInt = 14
                                                if (!Utils.isNull(it.text) && it.text != "") {

                                                    it.listLocalMedia = ArrayList()
                                                    val imgUrls = it.text

                                                    if (imgUrls!!.contains(",")) {
                                                        // 多张配置
                                                        imgUrls.split(",").toTypedArray()
                                                            .forEach { imgUrl ->
                                                                val item = LocalMedia()
                                                                item.path = imgUrl
                                                                item.compressPath = imgUrl
                                                                item.cutPath = imgUrl
                                                                it.listLocalMedia.add(item)
                                                            }
                                                    } else {
                                                        // 单张配置
                                                        val item = LocalMedia()
                                                        item.path = it.text
                                                        item.compressPath = it.text
                                                        item.cutPath = it.text
                                                        it.listLocalMedia.add(item)
                                                    }
                                                }
                                            }
                                            "mInsure" -> {
                                                // mInsure children use codes 14 for img, 25 for
                                                // insureList, 24 for insureJqTop and 8 for anything
                                                // else.
                                                it.dataCodeInt = 23
                                                if (it.data != null && it.data.isNotEmpty()) {
                                                    it.data.forEach {
                                                        it.required = false
                                                        when (it.dataCode) {
                                                            "img" -> {
                                                                it.dataCodeInt = 14
                                                                if (!Utils.isNull(it.text) && it.text != "") {

                                                                    it.listLocalMedia = ArrayList()
                                                                    val imgUrls = it.text

                                                                    if (imgUrls!!.contains(",")) {
                                                                        // 多张配置
                                                                        imgUrls.split(",")
                                                                            .toTypedArray()
                                                                            .forEach { imgUrl ->
                                                                                val item =
                                                                                    LocalMedia()
                                                                                item.path = imgUrl
                                                                                item.compressPath =
                                                                                    imgUrl
                                                                                item.cutPath = imgUrl
                                                                                it.listLocalMedia.add(
                                                                                    item
                                                                                )
                                                                            }
                                                                    } else {
                                                                        // 单张配置
                                                                        val item = LocalMedia()
                                                                        item.path = it.text
                                                                        item.compressPath = it.text
                                                                        item.cutPath = it.text
                                                                        it.listLocalMedia.add(item)
                                                                    }
                                                                }
                                                            }
                                                            "insureList" -> {
                                                                // insureList children get 26 for insureTypeName and
                                                                // 8 otherwise.
                                                                it.dataCodeInt =
                                                                    25
                                                                if (it.data != null && it.data.isNotEmpty()) {
                                                                    it.data.forEach {
                                                                        it.required = false
                                                                        when (it.dataCode) {
                                                                            "insureTypeName" -> {
                                                                                it.dataCodeInt =
                                                                                    26
                                                                            }
                                                                            else -> {
                                                                                it.dataCodeInt =
                                                                                    8
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            "insureJqTop" -> {
                                                                it.dataCodeInt =
                                                                    24
                                                            }
                                                            else -> {
                                                                it.dataCodeInt = 8
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else -> {
                                                it.dataCodeInt = 8
                                            }
                                        }
                                    }
                                }
                            }
                            "" -> {
                                // An empty type is shown as a plain form field.
                                modelBean.dataCodeInt = 8
                            }
                        }
                    }
                }
            }

            // Built after all conversions, so the container holds the converted editor data.
            val mDataContainer = Container7(editorRes.data)
            LogUtils.d("response= ${editorRes.data}")
            // Success or failure follows responseResult. The success callback, however, always
            // receives the editor data, even when the history or kcpd response was chosen.
            executeResponse(responseResult,
                {
                    queryProcessEditorSuccess(mDataContainer)
                },
                {
                    // The error callback receives the chosen response, not always the editor one.
                    queryProcessEditorError(responseResult)
                }
            )
        }
    }

    /**
     * 获取图片分类参数
     */
    val pictureType: String

    // 业务详情接口
    fun queryProcessDetail(category: String, instanceId: String) {
        // The request runs inside launch; its result is handled within queryProcessDetailRequest.
        launch {
            queryProcessDetailRequest(category, instanceId)
        }
    }

    /**
     * Sends the whole CurrentAct; the result is handled within dataCompleteInsertRequest.
     */
    fun dataCompleteInsert(mProcessInitData: CurrentAct) {
        launch {
            dataCompleteInsertRequest(mProcessInitData)
        }
    }

    /**
     * Each map in the list is one record passed to baoxianCustomResponse unchanged.
     */
    fun dataBaoxianInsert(list: List<HashMap<String, Any>>) {
        launch {
            val temprequest = withContext(Dispatchers.IO) {
                baoxianCustomResponse(list)
            }
            TextUtils.isEmpty(temprequest.error)
            // 用此方便日志记录
            LogUtils.d("response= ${temprequest.data}")
            // Both callbacks receive the same response object, so error text and data come from
            // that single request.
            executeResponse(temprequest,
                {
                    baoxianSuccess(temprequest)
                },
                { baoxianError(temprequest) }
            )
        }
    }

}
