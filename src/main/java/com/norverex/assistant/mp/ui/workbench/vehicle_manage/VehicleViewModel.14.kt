package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.OtherLisence
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class VehicleViewModel : BaseViewModel() {

    // 数据库驾驶证详情
    private lateinit var loadCheckDrivingDetails: suspend (String?) -> LuYunResponse<Any>
    /**
     * Both callbacks must be assigned before checkProcessDrivingDetails runs, or reading the
     * lateinit throws.
     */
    lateinit var onCheckDrivingSuccess: suspend (LuYunResponse<Any>) -> Unit
    lateinit var onCheckDrivingError: suspend (LuYunResponse<Any>) -> Unit

    fun checkProcessDrivingDetails(id: String?) {
        launch {
            // The load runs on the IO dispatcher; the callbacks then run back in the launch
            // context.
            val response = withContext(Dispatchers.IO) { loadCheckDrivingDetails(id) }

            // executeResponse picks the success or error callback, and both get the whole
            // response.
            executeResponse(response, {
                onCheckDrivingSuccess(response)
            }, {
                onCheckDrivingError(response)
            })
        }
    }

    // 我的驾驶证详情
    private lateinit var  loadMyDrivingDetails: suspend (String?) -> LuYunResponse<Any>
    lateinit var onMyDrivingSuccess: suspend (LuYunResponse<Any>) -> Unit
    lateinit var onMyDrivingError : suspend (LuYunResponse<Any>) -> Unit

    fun myDrivingDetails(id: String?) {
        launch {
            val response = withContext(Dispatchers.IO) { loadMyDrivingDetails(id) }

            executeResponse(response, {
                onMyDrivingSuccess(response)
            }, {
                onMyDrivingError(response)
            })
        }
    }

    // 数据库行驶证详情
    private lateinit var  loadCheckIcenseDetails: suspend (String?) -> LuYunResponse<Any>
    lateinit var onCheckIcenseSuccess: suspend (LuYunResponse<Any>) -> Unit
    lateinit var onCheckIcenseError: suspend (LuYunResponse<Any>) -> Unit

    fun checkProcessIcenseDetails(id: String?) {
        launch {
            val response = withContext(Dispatchers.IO) { loadCheckIcenseDetails(id) }

            executeResponse(response, {
                onCheckIcenseSuccess(response)
            }, {
                onCheckIcenseError(response)
            })
        }
    }

    // 我的行驶证详情
    private lateinit var  loadMyIcenseDetails: suspend (String?) -> LuYunResponse<Any>
    lateinit var onMyIcenseSuccess: suspend (LuYunResponse<Any>) -> Unit
    lateinit var onMyIcenseError : suspend (LuYunResponse<Any>) -> Unit

    fun myIcenseDetails(id: String?) {
        launch {
            val response = withContext(Dispatchers.IO) { loadMyIcenseDetails(id) }

            executeResponse(response, {
                onMyIcenseSuccess(response)
            }, {
                onMyIcenseError(response)
            })
        }
    }

    // 其他行驶证详情
    private lateinit var  loadCheckOtherIcenseDetails: suspend (String) -> LuYunResponse<Any>
    lateinit var onCheckOtherIcenseSuccess: suspend (LuYunResponse<Any>) -> Unit
    lateinit var onCheckOtherIcenseError: suspend (LuYunResponse<Any>) -> Unit

    /**
     * Unlike the other detail loaders, the id here must not be null.
     */
    fun checkProcessOtherIcenseDetails(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) { loadCheckOtherIcenseDetails(id) }

            executeResponse(response, {
                onCheckOtherIcenseSuccess(response)
            }, {
                onCheckOtherIcenseError(response)
            })
        }
    }

    // 上传图片
    private lateinit var uploadMedia: suspend (List<LocalMedia>, VehicleViewModel) -> Unit
    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            // The view model itself is passed so the upload can report back through this instance.
            uploadMedia(localMediaList, this@VehicleViewModel)
        }
    }

    private lateinit var uploadMedia2: suspend(List<LocalMedia>, VehicleViewModel) -> Unit
    fun uploadFile2(localMediaList : List<LocalMedia>) {
        launch {
            uploadMedia2(localMediaList, this@VehicleViewModel)
        }
    }

    // 车辆与燃料字典列表
    data class Container4(
        var resultChe: List<Dictionary>,
        var resultRan: List<Dictionary>
    )

    // 将文件列表转换成MultipartBody
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            // Every file is sent as image/png whatever its real type; each file becomes its own
            // part under the same key, so the server receives a list.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)

            builder.addFormDataPart(key, file.name, requestBody)
        }
        /**
         * FORM makes the body multipart/form-data; the builder's default is multipart/mixed. With
         * an empty fileList, build() throws because a multipart body needs at least one part.
         */
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    // map转换成requesBody
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        // The map is serialized as a single JSON object, one key per entry.
        val json = Gson().toJson(params)

        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
    }

    fun mapToRequestBody3(other_list: ArrayList<OtherLisence>): RequestBody {
        // The list is serialized as a JSON array, one element per license.
        val json = Gson().toJson(other_list)

        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
    }

}
