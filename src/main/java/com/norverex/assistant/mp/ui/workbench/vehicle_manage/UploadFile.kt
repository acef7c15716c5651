package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 上传文件
 */
fun VehicleViewModel.uploadFile(localMediaList: List<LocalMedia>) {
    // Tied to viewModelScope, so clearing the view model cancels the upload.
    viewModelScope.launch {

        LogUtils.d("localMediaList = $localMediaList")

        val selectedFiles = ArrayList<File>()
        for (p in localMediaList) {
            // Sends the compressed copy of each item, not its original path.
            val file = File(p.compressPath)
            selectedFiles.add(file)
        }
        // All files go in one request under the part name "files".
        val multipartBody = filesToMultipartBody(selectedFiles, "files")

        // The network call runs on IO, and the callbacks run back in the launching context.
        val response = withContext(Dispatchers.IO) {
            //这里会将 UploadFileResponse 中的请求结果返回
            uploadFileResponse(multipartBody)
        }
        TextUtils.isEmpty(response.error)
        executeResponse(response, { uploadFileSuccess(response) }, { uploadFileError(response) })

    }
}
