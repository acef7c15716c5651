package com.norverex.assistant.mp.ui.home.security

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SecurityViewModel : BaseViewModel() {

    /**
     * The request runs on Dispatchers.IO to keep blocking network work off the calling thread.
     * executeResponse then runs back in the launch context and picks either the success or the
     * failure handler, both of which receive the same response. The request methods below follow
     * this pattern.
     */
    fun checkProcessSignInListByUser(date: String?, userId: String?) {
            launch {
            val response2 = withContext(Dispatchers.IO) {
                checkProcessSignInListByUserStats(date, userId)
            }
            executeResponse(response2, {
                checkProcessSignInListByUserSuccess(response2) }, {checkProcessSignInListByUserFailure(response2) })
        }
    }

    fun checkProcessSignInListStats(date: String?, deptId: String?) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                checkProcessSignInListStatsStats(date, deptId)
            }
            executeResponse(response2, {
                checkProcessSignInListStatsSuccess(response2) }, {checkProcessSignInListStatsFailure(response2) })
        }
    }

    fun checkProcessSignInUpdate(params: Map<String, Any>){
        launch {
            val response2 = withContext(Dispatchers.IO) {
                checkProcessSignInUpdateDetails(params)
            }
            executeResponse(response2, {
                checkProcessSignInUpdateSuccess(response2) }, {checkProcessSignInUpdateFailure(response2) })
        }
    }

    fun signSave(params: Map<String, Any>){
        launch {

            val response2 = withContext(Dispatchers.IO) {
                signSaveDetails(params)
            }
            executeResponse(response2, {
                signSaveSuccess(response2) }, {signSaveFailure(response2) })
        }
    }

    fun getSignSet(signTimeIndex: String, artificial: Boolean) {
        launch {
            fetchSignSet(signTimeIndex, artificial)
        }
    }

    fun checkKnowledgeDetail(id: String?) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                checkKnowledgeDetailStats(id)
            }
            executeResponse(response2, {
                checkKnowledgeDetailSuccess(response2) }, {checkKnowledgeDetailFailure(response2) })
        }
    }

    fun checkProessPXTJFX3New(deptIds: String?, datetype: String, type: String, year: String, mons: String) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                checkProessPXTJFX3NewStats(deptIds, datetype, type, year, mons)
            }
            executeResponse(response2, {
                checkProessPXTJFX3NewSuccess(response2) }, {checkProessPXTJFX3NewFailure(response2) })
        }
    }

    fun checkProessTop3New(deptIds: String?, datetype: String, type: String, year: String, mons: String) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                checkProessTop3NewStats(deptIds, datetype, type, year, mons)
            }
            executeResponse(response2, {
                checkProessTop3NewSuccess(response2) }, {checkProessTop3NewFailure(response2) })
        }
    }

    /**
     * By default Gson drops map entries whose value is null, so those keys are left out of the
     * JSON rather than sent as null.
     */
    fun mapToRequestBody2(params: Map<String, Any?>): RequestBody {
        val jsonString = Gson().toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        return requestBody
    }

    fun mapToRequestBody(params: Map<String, String>): RequestBody {
        val jsonString = Gson().toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        return requestBody
    }

    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            uploadLocalMedia(localMediaList)
        }
    }

    /**
     * Every file becomes a part under the same key, so the server receives one repeated field. An
     * empty list leaves no parts, and OkHttp's build throws IllegalStateException.
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        val builder = MultipartBody.Builder()
        fileList.forEach { file ->
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // FORM sends multipart/form-data; without it the builder defaults to multipart/mixed.
        // Setting it after the parts are added works because the type is only read at build.
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

}
