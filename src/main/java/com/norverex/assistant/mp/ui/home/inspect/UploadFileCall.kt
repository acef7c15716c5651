/*
 * Uploads selected media by their compressed files: builds one multipart body, sends it on the IO
 * dispatcher, then posts the response data to uploadAction or its error description to errMsg.
 */
package com.norverex.assistant.mp.ui.home.inspect

import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InspectViewModel.uploadFileCall(localMediaList: List<LocalMedia>) {
    LogUtils.d("localMediaList = $localMediaList")

    //待上传的图片路径
    val fileList = mutableListOf<File>()

    //开始接收图片证据
    for (i in localMediaList) {
        // Each item contributes its compressed file, not the original.
        val file = File(i.compressPath)

        fileList.add(file)
    }
    val body = filesToMultipartBody(fileList, "files")
    // Runs the repository call on Dispatchers.IO, off the calling dispatcher.
    val uploadFileResponse = withContext(Dispatchers.IO) {
        repository.uploadFile2(body)
    }
    //需要的话错误信息
    if (TextUtils.isEmpty(uploadFileResponse.error)) {
    }
    executeResponse(uploadFileResponse, {
        //上传成功
        uploadAction.value = uploadFileResponse.data

    }, {
        //请求错误
        errMsg.value = uploadFileResponse.error_description
    })
}
