/*
 * Runs a two-step upload in viewModelScope. The reply to the multipart image upload supplies the
 * URL that is wrapped with workId into a JSON body for the second call. Both repository calls run
 * on Dispatchers.IO and then resume on the scope's dispatcher. The second request is built only
 * after the first reply has been checked.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads the first picked image, then sends its returned URL with workId as JSON; success is
 * shown only when both steps succeed, otherwise the failing step's error.
 */
fun BusinessViewModel.uploadFileRequest(localMediaList: List<LocalMedia>, workId: String) {
    viewModelScope.launch {

        LogUtils.d("uploadFile")
        // Only the first item is used, taken from its original path rather than a compressed one;
        // an empty list throws here before any request is made.
        val file = File(localMediaList[0].path)
        LogUtils.d("file path = ${file.path}")

        val requestFile = RequestBody.create(MediaType.parse("image/jpg"), file)
        // The part is sent under the form field name files with the file's own name, and its
        // image/jpg type is fixed whatever the file's real format.
        val multipart = MultipartBody.Part.createFormData("files", file.name, requestFile)

        //1、上传图片
        val uploadResult = withContext(Dispatchers.IO) {

            repository.uploadFile(multipart)
        }
        val uploadResultData = uploadResult.data
        LogUtils.d("uploadResultData = $uploadResultData , workId = $workId")
        // Either an error string or a null or empty data list stops the flow, so
        // uploadResultData[0] below always exists.
        if (!TextUtils.isEmpty(uploadResult.error) || uploadResultData.isNullOrEmpty()) {
            uploadFileError(uploadResult)
            return@launch
        }

        //2、上传回调
        val workContractRequestBody = BusinessViewModel.WorkContractRequestBody(
            uploadResultData[0].url,
            workId
        )
        // Gson takes the JSON keys from the properties of WorkContractRequestBody.
        val submitJsonResult = Gson().toJson(workContractRequestBody);
        val jsonRequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            submitJsonResult
        )

        val submitUploadFileResultByProgressResult =
            withContext(Dispatchers.IO) {
                repository.submitUploadFileResultByProgress(jsonRequestBody)
            }
        var type = 0
        if (!TextUtils.isEmpty(uploadResult.error)) {
            type = 1
        }
        // On success the first upload's response, not the second one, goes to uploadFileSuccess;
        // on failure errMsg takes the second call's error_description.
        executeResponse(
            submitUploadFileResultByProgressResult,
            { uploadFileSuccess(uploadResult) },
            { errMsg.value = submitUploadFileResultByProgressResult.error_description })
    }
}
