package com.norverex.assistant.mp.ui.my

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.MyFragUploadBean
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.ext.executeResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MyFragViewModel : BaseViewModel() {

    data class Container2(
        var myFragBean: MyFragUserBean? = null
    )

    /**
     * 我的积分列表接口
     */
    fun checkIntergralList1(
        size: Int,
        current: Int,
        parentUuId: String,
        searchType: String
    ) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                checkIntergralList1ResultDetails(size, current,parentUuId,searchType)
            }

            // withContext has already returned here, so executeResponse and its callbacks run on
            // the launching coroutine's context, not on the IO pool; the other request methods
            // follow the same order.
            executeResponse(
                response,
                { checkIntergralList1Success(response) },
                { checkIntergralList1Failure(response) })
        }
    }

    /**
     * 消费点列表接口
     */
    fun checkConsumptionPoints(
        size: Int,
        current: Int,
        parentUuId: String,
        searchType: String
    ) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                checkConsumptionPointsResultDetails(size, current,parentUuId,searchType)
            }

            executeResponse(
                response,
                { checkConsumptionPointsSuccess(response) },
                { checkConsumptionPointsFailure(response) })
        }
    }

    /**
     * 我的邀请列表接口
     */
    fun checkMyInvitationHistoryList1(
        size: Int,
        current: Int,
        uuId: String
    ) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                checkMyInvitationHistoryList1ResultDetails(size, current,uuId)
            }

            executeResponse(
                response,
                { checkMyInvitationHistoryList1Success(response) },
                { checkMyInvitationHistoryList1Failure(response) })
        }
    }

    /**
     * 填写父级邀请码
     */
    fun upFatherData(map: HashMap<String, Any>) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                upFatherDataResultDetails(map)
            }

            executeResponse(
                response,
                { upFatherDataSuccess(response) },
                { upFatherDataFailure(response) })
        }
    }

    /**
     * 手机号修改
     */
    fun phoneUpdate(phone: String,yzm: String,yzm2: String) {
        launch {
            // 使用 withContext(Dispatchers.IO) 来确保网络请求在 IO 线程上执行
            val response = withContext(Dispatchers.IO) {
                phoneUpdateResult(phone,yzm,yzm2)
            }

            executeResponse(
                response,
                { phoneUpdateSuccess(response) },
                { phoneUpdateFailure(response) })
        }
    }

    data class Container3(
        var myFragBean: List<MyFragUploadBean>,
        var myUpload: Any
    )

    /**
     * 解析map集合
     */
    fun mapToRequestBody(params: Map<String, Any?>): RequestBody {
        val gson = Gson()
        /**
         * By default Gson leaves out entries whose value is null, so null values in params are
         * dropped from the JSON rather than sent as null.
         */
        val json = gson.toJson(params)
        val mediaType = "application/json;charset=utf-8"
        val requestBody = RequestBody.create(MediaType.parse(mediaType), json)
        return requestBody
    }

    /**
     * 创建 MultipartBody对象
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        // OkHttp's build() throws IllegalStateException when no part was added, so an empty
        // fileList fails here instead of sending an empty form.
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            // Every file is labelled image/png whatever its real type, and all parts share the
            // same key, so the server receives that field repeated once per file.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            // 添加文件部分到 MultipartBody.Builder
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // 设置 MultipartBody 的类型为 FORM
        builder.setType(MultipartBody.FORM)
        // FORM replaces the builder's default multipart/mixed with multipart/form-data; it only
        // has to be set before build().
        return builder.build()
    }

}
